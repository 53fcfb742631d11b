/*
 * Describes, as nested compiled selection lists, which fields the submitIdentityVerification
 * mutation requests and the shape its result is read in. The root list passes the operation
 * variable input as the mutation argument and nests submitPayloadSelections, which reaches
 * verificationFields and from there the notification and question-set lists. The object builds its
 * properties top to bottom, so each list must stay declared below every list it embeds.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.IdentityVerificationQuestionsSelections
import com.fenbenix.chevron.type.GraphQLRootMutation
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.GrownUpVerificationStatus
import com.fenbenix.chevron.type.IdentityVerificationNotification
import com.fenbenix.chevron.type.IdentityVerificationQuestionSet
import com.fenbenix.chevron.type.IdentityVerificationSubmitPayload

public object SubmitIdentityVerificationSelections {
  /**
   * Selected under notification: message and title are both non-null strings, while notification
   * itself may be null.
   */
  @JvmField
  public val messageAndTitleFields: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "message", 
          type = GraphQLString.type.notNull()
        ).build(),
      CompiledField.Builder(
          name = "title", 
          type = GraphQLString.type.notNull()
        ).build()
    )

  /**
   * __typename is selected beside the fragment so the returned type name can be matched against
   * possibleTypes. The question fields from IdentityVerificationQuestionsSelections apply only
   * when that name equals IdentityVerificationQuestionSet.
   */
  @JvmField
  public val questionSetSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename", 
          type = GraphQLString.type.notNull()
        ).build(), 
      CompiledFragment.Builder(
          typeCondition = "IdentityVerificationQuestionSet", 
          possibleTypes = listOf("IdentityVerificationQuestionSet")
        ).selections(
          selections = IdentityVerificationQuestionsSelections.questionsFields
        ).build()
    )

  /**
   * Only status is non-null here. conversationId, notification and questionSet may each come back
   * null, so a response can carry a status alone.
   */
  @JvmField
  public val verificationFields: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "conversationId", 
          type = GraphQLString.type
        ).build(),
      CompiledField.Builder(
          name = "status", 
          type = GrownUpVerificationStatus.type.notNull()
        ).build(),
      CompiledField.Builder(
          name = "notification", 
          type = IdentityVerificationNotification.type
        ).selections(
          selections = messageAndTitleFields
        ).build(),
      CompiledField.Builder(
          name = "questionSet", 
          type = IdentityVerificationQuestionSet.type
        ).selections(
          selections = questionSetSelections
        ).build()
    )

  @JvmField
  public val submitPayloadSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename", 
          type = GraphQLString.type.notNull()
        ).build(), 
      CompiledFragment.Builder(
          typeCondition = "IdentityVerificationSubmitPayload", 
          possibleTypes = listOf("IdentityVerificationSubmitPayload")
        ).selections(
          selections = verificationFields
        ).build()
    )

  /**
   * The argument value is not fixed here: CompiledVariable stands for the operation variable named
   * input, so the caller's variables supply it.
   */
  @JvmField
  public val submitIdentityVerificationField: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "submitIdentityVerification", 
          type = IdentityVerificationSubmitPayload.type
        ).arguments(
          arguments = listOf(
            CompiledArgument.Builder(GraphQLRootMutation.submitIdentityVerificationInput)
              .value(CompiledVariable("input"))
              .build()
          )
        ).selections(
          selections = submitPayloadSelections
        ).build()
    )
}

/*
 * Describes the nested response of the startIdentityVerification mutation as four layered
 * selection lists. The mutation field is built by SelectionHelpers.buildVariableField with the
 * input argument and selects __typename and an IdentityVerificationPayload fragment. That fragment
 * selects conversationId, status and questionSet. questionSet in turn selects __typename and an
 * IdentityVerificationQuestionSet fragment that holds
 * IdentityVerificationQuestionsSelections.QuestionsFields. Each list is read by the one declared
 * after it, so the declaration order must be kept.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.IdentityVerificationQuestionsSelections
import com.fenbenix.chevron.type.GraphQLRootMutation
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.GrownUpVerificationStatus
import com.fenbenix.chevron.type.IdentityVerificationPayload
import com.fenbenix.chevron.type.IdentityVerificationQuestionSet
import helpers.SelectionHelpers

/**
 * Compiled selections for the startIdentityVerification mutation.
 */
object StartIdentityVerificationSelections {
    /**
     * This is the innermost layer. The shared question fields apply only when the questionSet
     * object's __typename matches IdentityVerificationQuestionSet.
     */
    @JvmField
    val questionSetFragmentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename", type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "IdentityVerificationQuestionSet", possibleTypes = listOf("IdentityVerificationQuestionSet")
        ).selections(
            selections = IdentityVerificationQuestionsSelections.QuestionsFields
        ).build()
    )
    /**
     * Only status is non-null. conversationId and questionSet may come back null, and when
     * questionSet is null no question fields are read.
     */
    @JvmField
    val questionSetSelections: List<CompiledSelection> = listOf(
        SelectionHelpers.buildField("conversationId", GraphQLString.type),
        CompiledField.Builder(
            name = "status", type = GrownUpVerificationStatus.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "questionSet", type = IdentityVerificationQuestionSet.questionSetType
        ).selections(
            selections = this.questionSetFragmentSelections
        ).build()
    )
    /**
     * Wraps the payload fields in a type-conditioned fragment, so they apply only when __typename
     * is IdentityVerificationPayload.
     */
    @JvmField
    val identityVerificationPayloadSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename", type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "IdentityVerificationPayload", possibleTypes = listOf("IdentityVerificationPayload")
        ).selections(
            selections = this.questionSetSelections
        ).build()
    )
    /**
     * This is the outermost layer. It is declared last because it needs every list above it to be
     * initialized.
     */
    @JvmField
    val startIdentityVerificationSelections: List<CompiledSelection> = SelectionHelpers.buildVariableField(
        "input",
        CompiledArgument.Builder(GraphQLRootMutation.startIdentityVerificationArgument),
        CompiledField.Builder(
            name = "startIdentityVerification", type = IdentityVerificationPayload.payloadType
        ),
        this.identityVerificationPayloadSelections
    )
}

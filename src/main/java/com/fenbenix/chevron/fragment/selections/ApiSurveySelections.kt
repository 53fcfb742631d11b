/*
 * Defines the Apollo compiled selection sets used to read survey questions from a GraphQL
 * response. questionFields nests the two smaller lists under its options and valueConfiguration
 * fields. Kotlin runs an object's property initializers top to bottom, so those two lists must
 * stay above questionFields; otherwise it would capture null references.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLInt
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.SurveyControl
import com.fenbenix.chevron.type.SurveyOption
import com.fenbenix.chevron.type.SurveyQuestionType
import com.fenbenix.chevron.type.SurveyType
import com.fenbenix.chevron.type.SurveyUnitOfMeasure
import com.fenbenix.chevron.type.SurveyValueConfiguration
import apollo.fields.GraphqlUtils

object ApiSurveySelections {
  @JvmField
  val idLabelFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "id", type=GraphQLString.type
    ).build(),
    GraphqlUtils.buildField("label", GraphQLString.type)
  )
  /**
   * min and max are declared non-null ints, while control and unitOfMeasure carry no notNull() and
   * so may come back absent.
   */
  @JvmField
  val valueConfigurationFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "control", type=SurveyControl.type
    ).build(),
    CompiledField.Builder(
      name = "max", type=GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "min", type=GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "unitOfMeasure", type=SurveyUnitOfMeasure.type
    ).build()
  )
  /**
   * options is a nullable list whose items are non-null, because notNull() wraps SurveyOption
   * before list() wraps the result.
   */
  @JvmField
  val questionFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "id", type=GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "fieldId", type=GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "questionId", type=GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "question", type=GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "questionType", type=SurveyQuestionType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "points", type=GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type", type=SurveyType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "options",
      type=SurveyOption.type.notNull().list()
    ).selections(idLabelFields).build(),
    CompiledField.Builder(
      name = "valueConfiguration",
      type=SurveyValueConfiguration.type
    ).selections(valueConfigurationFields).build()
  )
}

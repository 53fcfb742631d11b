/*
 * Builds the compiled selection tree for one query that fetches two root fields, userGrocery and
 * surveys, in a single request. Each object is selected as __typename plus an inline fragment
 * whose fields come from shared fragment selection objects, so those fields apply only when the
 * returned type name matches the condition. Lists are declared leaf-first because Kotlin object
 * properties initialise in order and each later list reads an earlier one.
 */
package com.fenbenix.chevron.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiGroceryInfoSelections
import com.fenbenix.chevron.fragment.selections.ApiSurveySelections
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.Survey
import com.fenbenix.chevron.type.SurveysPayload
import com.fenbenix.chevron.type.UserGroceryInfo

object GetGroceryRewardsAndSurveysSelections {
  /**
   * __typename is requested next to the fragment so the response carries the concrete type that
   * the UserGroceryInfo condition is checked against.
   */
  val userGroceryInfoSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "UserGroceryInfo",
        possibleTypes = listOf("UserGroceryInfo")
      ).selections(ApiGroceryInfoSelections.cardNumberSelections).build())

  val surveyFragmentSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "Survey",
        possibleTypes = listOf("Survey")
      ).selections(ApiSurveySelections.questionFields)
      .build())

  /**
   * Puts the survey selections under a nested surveys field of non-null Survey items, which then
   * sits inside the outer surveys root field typed SurveysPayload.
   */
  val surveysField: List<CompiledField> = GraphqlUtils.buildFieldList(
        root = CompiledField.Builder(
          name = "surveys",
          type = GraphqlUtils.notNullType(Survey.objectType)
        ),
        subItemFields = surveyFragmentSelections)

  val rootFields: List<CompiledField> = listOf(CompiledField.Builder(
        name = "userGrocery",
        type = UserGroceryInfo.objectType
      ).selections(userGroceryInfoSelections).build(),
      CompiledField.Builder(
        name = "surveys",
        type = SurveysPayload.objectType
      ).selections(surveysField).build())
}

/*
 * Declares compiled Apollo selections for a user reward query with two top-level fields,
 * userRewardData and surveys, each expanded through a typed fragment. The smaller lists come first
 * because the later vals read them during object initialization.
 */
package com.fenbenix.chevron.selections

import apollo.fields.ApolloExceptionMapper
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiSurveySelections
import com.fenbenix.chevron.fragment.selections.ApiUserRewardDataSelections
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.Survey
import com.fenbenix.chevron.type.SurveysPayload
import com.fenbenix.chevron.type.UserRewardData

object GetUserRewardDataSelections {
    /**
     * The __typename field is selected next to the fragment so that a response object can be
     * matched against the fragment's type condition.
     */
    val userRewardDataSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "UserRewardData",
            possibleTypes = listOf("UserRewardData")
        )
            .selections(ApiUserRewardDataSelections.userRewardDataFields)
            .build()
    )

    /**
     * Survey items use the same __typename-plus-fragment pattern and read the question fields for
     * each survey.
     */
    val surveySelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Survey",
            possibleTypes = listOf("Survey")
        )
            .selections(ApiSurveySelections.questionFields)
            .build()
    )

    val surveysFieldSelections: List<CompiledSelection> = ApolloExceptionMapper.buildFieldList(
        CompiledField.Builder(
            name = "surveys",
            type = ApolloExceptionMapper.notNullList(Survey.type)
        ),
        surveySelections
    )

    /**
     * Both top-level fields have nullable payload types, so either may be absent in a response.
     * Unlike the other lists here, they attach their selections directly with selections() rather
     * than through buildFieldList.
     */
    val userRewardDataFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "userRewardData",
            type = UserRewardData.type
        ).selections(userRewardDataSelections).build(),
        CompiledField.Builder(
            name = "surveys",
            type = SurveysPayload.type
        ).selections(surveysFieldSelections).build(),
    )
}

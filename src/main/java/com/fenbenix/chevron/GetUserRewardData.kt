/*
 * Defines a GraphQL query without variables that fetches the user's reward data and survey list in
 * one request. id(), document() and name() give the companion constants to the Apollo client, and
 * adapter() parses the response through the generated response adapter into the nested Data
 * classes. Each object keeps its __typename next to a fragment class holding that fragment's
 * fields, so callers read the actual values from ApiUserRewardData and ApiSurvey.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetUserRewardData_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiSurvey
import com.fenbenix.chevron.fragment.ApiUserRewardData

class GetUserRewardData() : Query<GetUserRewardData.Data> {
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  override fun adapter(): ObjectAdapter<Data> = GetUserRewardData_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes nothing because the query text declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
  }

  /**
   * With no variables, every instance describes the same request, so any two instances are equal
   * and hashCode returns one value for the whole class.
   */
  override fun equals(other: Any?) = other != null && other::class == GetUserRewardData::class

  override fun hashCode() = GetUserRewardData::class.hashCode()

  companion object {
    const val OPERATION_ID: String =
        "75e5749d2c3b3b6bd3c74e1349876796585bec0e06912b09c71f3654f7e7c81a"

    val OPERATION_DOCUMENT: String =
        "query GetUserRewardData { userRewardData { __typename ...ApiUserRewardData } surveys { surveys { __typename ...ApiSurvey } } }  fragment ApiUserRewardData on UserRewardData { rewardPoints rewardProviderMemberId rewardProviderMemberStatus notification { title message } fuelRollbackVoucher { activeDiscount availableDiscount pointCost purchaseNotification { title subtext } } }  fragment ApiSurvey on Survey { id fieldId questionId question questionType points type options { id label } valueConfiguration { control max min unitOfMeasure } }"

    val OPERATION_NAME: String = "GetUserRewardData"
  }

  data class Data(
    val userRewardData: UserRewardData?,
    val surveys: Surveys?
  ) : Query.Data {
  }

  data class UserRewardData(
    val __typename: String,
    val apiUserRewardData: ApiUserRewardData
  ) {
  }

  /**
   * The list itself is non-null, but each survey entry in it may be null.
   */
  data class Surveys(
    val surveys: List<Survey?>
  ) {
  }

  data class Survey(
    val __typename: String,
    val apiSurvey: ApiSurvey
  ) {
  }
}

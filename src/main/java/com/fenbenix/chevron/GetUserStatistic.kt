/*
 * Defines a GraphQL query without variables for the user's lifetime spent amount and receipt
 * count. The companion constants are given to the Apollo client as the request, and the generated
 * response adapter turns the JSON into Data, whose userStatistic is null when the response carries
 * no value.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetUserStatistic_ResponseAdapter

class GetUserStatistic() : Query<GetUserStatistic.Data> {
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  override fun adapter(): ObjectAdapter<Data> = GetUserStatistic_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
  }

  /**
   * Equality ignores instance state because the query has no variables, so all instances are
   * interchangeable and share the class hash.
   */
  override fun equals(other: Any?) = other != null && other::class == GetUserStatistic::class

  override fun hashCode() = GetUserStatistic::class.hashCode()

  companion object {
    const val OPERATION_ID: String =
        "7c55514323c0ca6395f01af1236100a3efca7f978e40534ac63e069cc53dbad8"

    val OPERATION_DOCUMENT: String =
        "query GetUserStatistic { userStatistic { lifetimeSpentAmount receiptCount } }"

    val OPERATION_NAME: String = "GetUserStatistic"
  }

  data class Data(
    val userStatistic: UserStatistic?
  ) : Query.Data {
  }

  /**
   * Both fields are non-null, so the adapter expects them whenever userStatistic is present.
   */
  data class UserStatistic(
    val lifetimeSpentAmount: Double,
    val receiptCount: Int
  ) {
  }
}

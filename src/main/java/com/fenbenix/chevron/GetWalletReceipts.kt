/*
 * Defines a GraphQL query for receipt summaries, with a limit of 3 written directly into the query
 * text. The companion constants are given to the Apollo client, and the generated response adapter
 * maps the reply into Data, then GetReceiptSummaries, then one Receipt per list entry carrying the
 * ApiReceiptSummary fragment fields.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetWalletReceipts_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiReceiptSummary

class GetWalletReceipts() : Query<GetWalletReceipts.Data> {
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  override fun adapter(): ObjectAdapter<Data> = GetWalletReceipts_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Nothing to write, because the limit is a literal in OPERATION_DOCUMENT and not a variable, so
   * changing it means editing that string.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
  }

  override fun equals(other: Any?) = other != null && other::class == GetWalletReceipts::class

  override fun hashCode() = GetWalletReceipts::class.hashCode()

  companion object {
    const val OPERATION_ID: String =
        "5f463d2d13678124db758a06e6895de76b040f4db802e711059e85b8a255d57d"

    val OPERATION_DOCUMENT: String =
        "query GetWalletReceipts { getReceiptSummaries(input: { limit: 3 } ) { receipts { __typename ...ApiReceiptSummary } } }  fragment ApiReceiptSummary on ReceiptSummary { activityId burnedPoints date description imageUrl title detailsTitle detailsSubtext points totalSale transactionId type }"

    val OPERATION_NAME: String = "GetWalletReceipts"
  }

  data class Data(
    val getReceiptSummaries: GetReceiptSummaries?
  ) : Query.Data {
  }

  data class GetReceiptSummaries(
    val receipts: List<Receipt?>
  ) {
  }

  /**
   * Entries of receipts may be null, and each non-null entry keeps its __typename beside the
   * fragment data.
   */
  data class Receipt(
    val __typename: String,
    val apiReceiptSummary: ApiReceiptSummary
  ) {
  }
}

/*
 * Describes a GraphQL query that fetches receipt summaries for one ReceiptSummariesInput.
 * serializeVariables writes that input as the only variable, and adapter() parses the reply into
 * Data. The parsed result nests the GetReceiptSummaries result holding the receipts and
 * totalCount, and each Receipt carries its __typename and the ApiReceiptSummary fragment fields.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetReceiptSummaries_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiReceiptSummary
import com.fenbenix.chevron.type.ReceiptSummariesInput
import com.fenbenix.chevron.type.adapter.ReceiptSummariesInput_InputAdapter

data class GetReceiptSummaries(
  val input: ReceiptSummariesInput
) : Query<GetReceiptSummaries.Data> {
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  /**
   * ${'$'} puts a literal dollar sign into the Kotlin string, and the fragment is defined in the
   * same text so the spread inside receipts resolves.
   */
  override fun document(): String =
      "query GetReceiptSummaries(${'$'}input: ReceiptSummariesInput!) { getReceiptSummaries(input: ${'$'}input) { receipts { __typename ...ApiReceiptSummary } totalCount } }  fragment ApiReceiptSummary on ReceiptSummary { activityId burnedPoints date description imageUrl title detailsTitle detailsSubtext points totalSale transactionId type }"

  override fun name(): String = "GetReceiptSummaries"

  override fun id(): String =
      "5f80630eafa2a06621529b97d755143acee9e4306566869afe8d786e89ca640a"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The name goes first so the adapter's output lands under the "input" key that the document
    // declares.
    writer.name("input")
    ReceiptSummariesInput_InputAdapter.obj(false).toJson(writer,
        customScalarAdapters, input)
  }

  override fun adapter(): ObjectAdapter<Data> = GetReceiptSummaries_ResponseAdapter.Data.obj(
      false)

  /**
   * Inside this class, GetReceiptSummaries resolves to the nested result class below, not to the
   * query itself.
   */
  data class Data(
    val getReceiptSummaries: GetReceiptSummaries?
  ) : Query.Data

  data class GetReceiptSummaries(
    val receipts: List<Receipt>,
    val totalCount: Int
  )

  data class Receipt(
    val __typename: String,
    val apiReceiptSummary: ApiReceiptSummary
  )

  companion object
}

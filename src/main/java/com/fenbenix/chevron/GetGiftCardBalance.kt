/*
 * Describes one GraphQL query for the Apollo runtime. The constructor holds the single input
 * object, and serializeVariables writes it under the "input" key. The matching overrides hand back
 * the companion's fixed document, name and id. The generated response adapter parses replies into
 * the nested Data, GetGiftCardsBalance and GiftCardsBalanceInfo classes. The outer result, the
 * list and each list entry may all be null, but every entry that is present has a non-null balance
 * and id.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetGiftCardBalance_ResponseAdapter
import com.fenbenix.chevron.type.GetGiftCardsBalanceInput
import com.fenbenix.chevron.type.adapter.GetGiftCardsBalanceInput_InputAdapter

data class GetGiftCardBalance(
  val input: GetGiftCardsBalanceInput
) : Query<GetGiftCardBalance.Data> {
  override fun id(): String = OPERATION_ID
  /**
   * The root field is the schema's Query type under the key "data", which is the top level of
   * every GraphQL response.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
    writer.name("input")
    // Writes the input object right after its name. The document declares $input as
    // GetGiftCardsBalanceInput!, so the value is written every time, and withDefaultValues is
    // never consulted.
    GetGiftCardsBalanceInput_InputAdapter.obj(false).toJson(writer,
        customScalarAdapters, input)
  }

  override fun adapter(): ObjectAdapter<Data> = GetGiftCardBalance_ResponseAdapter.Data.obj(
      false)

  /**
   * A [Data] object appears in:
   * - response
   */
  data class Data(
    val getGiftCardsBalance: GetGiftCardsBalance?
  ) : Query.Data

  /**
   * A GetGiftCardsBalance object appears in:
   * - [Data]
   */
  data class GetGiftCardsBalance(
    val giftCardsBalanceInfo: List<GiftCardsBalanceInfo?>?
  )

  /**
   * A GiftCardsBalanceInfo object appears in:
   * - [GetGiftCardsBalance]
   */
  data class GiftCardsBalanceInfo(
    val balance: String,
    val id: String
  )

  companion object {
    const val OPERATION_ID: String =   "bc906d7a146bae7ad7d3d9391378b2fd270397385b315fa58ce021bd8505c8d3"
    const val OPERATION_DOCUMENT: String =   "query GetGiftCardBalance(\$input: GetGiftCardsBalanceInput!) { getGiftCardsBalance(input: \$input) { giftCardsBalanceInfo { balance id } } }"
    const val OPERATION_NAME: String = "GetGiftCardBalance"
  }
}

/*
 * Describes a GraphQL query that looks up card numbers for a list of card ids. The ids held by the
 * data class are written as a JSON string array under "giftCardsIds". The query document then
 * nests that variable inside an inline input object for getGiftCardNumbers. The generated response
 * adapter reads the reply into Data, whose result may be null, though its info list and the
 * entries in it are not. Each entry always has an id and may lack a number. The id, document and
 * name overrides simply return the companion constants.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetGiftCardNumbers_ResponseAdapter

data class GetGiftCardNumbers(
  val giftCardsIds: List<String>
) : Query<GetGiftCardNumbers.Data> {
  override fun id(): String = OPERATION_ID
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
    writer.name("giftCardsIds")
    // An empty list is still written as [], which the [String!]! type accepts. The strings
    // themselves are passed through as they are.
    StringAdapter.list().toJson(writer, customScalarAdapters,
        giftCardsIds)
  }

  override fun adapter(): ObjectAdapter<Data> = GetGiftCardNumbers_ResponseAdapter.Data.obj(
      false)

  /**
   * A [Data] object appears in:
   * - response
   */
  data class Data(
    val getGiftCardNumbers: GiftCardNumbersResult?
  ) : Query.Data

  /**
   * A GiftCardNumbersResult object appears in:
   * - [Data]
   */
  data class GiftCardNumbersResult(
    val giftCardNumbersInfo: List<GiftCardNumbersInfo>
  ) {
    // Reports the GraphQL type name in the string form.
    override fun toString(): String = "GetGiftCardNumbers(giftCardNumbersInfo=$giftCardNumbersInfo)"
  }

  /**
   * A GiftCardNumbersInfo object appears in:
   * - [GiftCardNumbersResult]
   */
  data class GiftCardNumbersInfo(
    val id: String,
    val number: String?
  )

  companion object {
    const val OPERATION_ID: String =   "0715b94421cc500ad2c71b924598d85ea558a712bce42395894a76046e10bf74"
    const val OPERATION_DOCUMENT: String =   "query GetGiftCardNumbers(\$giftCardsIds: [String!]!) { getGiftCardNumbers(input: { giftCardsIds: \$giftCardsIds } ) { giftCardNumbersInfo { id number } } }"
    const val OPERATION_NAME: String = "GetGiftCardNumbers"
  }
}

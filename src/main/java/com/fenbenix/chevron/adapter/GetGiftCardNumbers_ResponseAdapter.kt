/*
 * Maps the gift card numbers query response to and from JSON. Data reads the nullable
 * "getGiftCardNumbers" object through the GetGiftCardNumbers adapter, which needs a
 * "giftCardNumbersInfo" list. GiftCardNumbersInfo then reads each item's required id and optional
 * number. Every level is read by looping selectName until the object ends and is written back key
 * by key in a fixed order.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object GetGiftCardNumbers_ResponseAdapter {

  /**
   * The nested adapter object GetGiftCardNumbers shadows the top-level GetGiftCardNumbers class
   * inside this object, so the model types are written with their full package path.
   */
  object Data: Adapter<com.fenbenix.chevron.GetGiftCardNumbers.Data> {
    val RESPONSE_NAMES: List<String> = listOf("getGiftCardNumbers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.GetGiftCardNumbers.Data {

      var _giftCardNumbers: com.fenbenix.chevron.GetGiftCardNumbers.GiftCardNumbersResult? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Here the name means the adapter object, and nullable() lets a null or missing
          // "getGiftCardNumbers" leave the result null.
          0 -> _giftCardNumbers = GetGiftCardNumbers.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.fenbenix.chevron.GetGiftCardNumbers.Data(
        getGiftCardNumbers = _giftCardNumbers
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fenbenix.chevron.GetGiftCardNumbers.Data) {
      writer.name("getGiftCardNumbers")
      GetGiftCardNumbers.obj().nullable().toJson(writer, customScalarAdapters, value.getGiftCardNumbers)
    }
  }

  object GetGiftCardNumbers: Adapter<com.fenbenix.chevron.GetGiftCardNumbers.GiftCardNumbersResult> {
    val RESPONSE_NAMES: List<String> = listOf("giftCardNumbersInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.GetGiftCardNumbers.GiftCardNumbersResult {

      var _giftCardNumbersInfo: List<com.fenbenix.chevron.GetGiftCardNumbers.GiftCardNumbersInfo>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the balance response, neither the list nor its items are wrapped in nullable(),
          // so each item must be an object.
          0 -> _giftCardNumbersInfo = GiftCardNumbersInfo.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An absent "giftCardNumbersInfo" key makes missingField throw, while an empty JSON array is
      // accepted and gives an empty list.
      return com.fenbenix.chevron.GetGiftCardNumbers.GiftCardNumbersResult(
        giftCardNumbersInfo = _giftCardNumbersInfo ?: missingField(reader, "giftCardNumbersInfo")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fenbenix.chevron.GetGiftCardNumbers.GiftCardNumbersResult) {
      writer.name("giftCardNumbersInfo")
      GiftCardNumbersInfo.obj().list().toJson(writer, customScalarAdapters, value.giftCardNumbersInfo)
    }
  }

  object GiftCardNumbersInfo: Adapter<com.fenbenix.chevron.GetGiftCardNumbers.GiftCardNumbersInfo> {
    val RESPONSE_NAMES: List<String> = listOf("id", "number")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.GetGiftCardNumbers.GiftCardNumbersInfo {

      var _id: String? = null
      var _number: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // number goes through NullableStringAdapter, so a JSON null is kept as null rather than
          // rejected, while id uses StringAdapter and must be a string.
          1 -> _number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.fenbenix.chevron.GetGiftCardNumbers.GiftCardNumbersInfo(
        id = _id ?: missingField(reader, "id"),
        number = _number
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fenbenix.chevron.GetGiftCardNumbers.GiftCardNumbersInfo) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("number")
      // A null number is still written, as "number": null, so the key is always present in the
      // output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.number)
    }
  }
}

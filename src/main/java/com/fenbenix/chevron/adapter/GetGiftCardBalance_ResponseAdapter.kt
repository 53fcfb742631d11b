/*
 * Reads and writes the gift card balance query response. Data takes the nullable
 * "getGiftCardsBalance" object and passes it to GetGiftCardsBalance. That adapter reads a nullable
 * list whose items GiftCardsBalanceInfo turns into balance and id strings. Each fromJson loops
 * over keys until the object ends and keeps fields it has not seen as null, and each toJson writes
 * the same keys in a fixed order.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.GetGiftCardBalance

object GetGiftCardBalance_ResponseAdapter {

  object Data: Adapter<GetGiftCardBalance.Data> {
    val RESPONSE_NAMES: List<String> = listOf("getGiftCardsBalance")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetGiftCardBalance.Data {

      var _giftCardsBalance: GetGiftCardBalance.GetGiftCardsBalance? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or an absent key both leave getGiftCardsBalance null, since the variable
          // starts null and nullable() turns a JSON null into null.
          0 -> _giftCardsBalance = GetGiftCardsBalance.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetGiftCardBalance.Data(
        getGiftCardsBalance = _giftCardsBalance
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetGiftCardBalance.Data) {
      writer.name("getGiftCardsBalance")
      GetGiftCardsBalance.obj().nullable().toJson(writer, customScalarAdapters, value.getGiftCardsBalance)
    }
  }

  object GetGiftCardsBalance: Adapter<GetGiftCardBalance.GetGiftCardsBalance> {
    val RESPONSE_NAMES: List<String> = listOf("giftCardsBalanceInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetGiftCardBalance.GetGiftCardsBalance {

      var _giftCardsBalanceInfo: List<GetGiftCardBalance.GiftCardsBalanceInfo?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads from the outside in: the list itself may be null, and so may each
          // item, so [null, {"balance":"5","id":"a"}] yields a two-item list whose first item is
          // null.
          0 -> _giftCardsBalanceInfo = GiftCardsBalanceInfo.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetGiftCardBalance.GetGiftCardsBalance(
        giftCardsBalanceInfo = _giftCardsBalanceInfo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetGiftCardBalance.GetGiftCardsBalance) {
      writer.name("giftCardsBalanceInfo")
      GiftCardsBalanceInfo.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.giftCardsBalanceInfo)
    }
  }

  object GiftCardsBalanceInfo: Adapter<GetGiftCardBalance.GiftCardsBalanceInfo> {
    val RESPONSE_NAMES: List<String> = listOf("balance", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetGiftCardBalance.GiftCardsBalanceInfo {

      var _balance: String? = null
      var _id: String? = null

      // With RESPONSE_NAMES ["balance", "id"], a key "id" selects 1, an unknown key is skipped,
      // and the end of the object gives -1 and breaks the loop, so the order of keys in the JSON
      // does not matter.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _balance = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required: if either key never appeared, missingField throws instead of
      // building an object.
      return GetGiftCardBalance.GiftCardsBalanceInfo(
        balance = _balance ?: missingField(reader, "balance"),
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetGiftCardBalance.GiftCardsBalanceInfo) {
      writer.name("balance")
      StringAdapter.toJson(writer, customScalarAdapters, value.balance)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

/*
 * Converts the ProvisionGiftCard operation's response between JSON and its model. RedeemReward
 * reads the top-level redeemReward object, taking __typename in a first pass. It then rewinds and
 * has the ApiPayMethod fragment adapter parse the same object, so the result holds the type name
 * plus the fragment's fields. toJson writes them back in that order.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.ProvisionGiftCard
import com.fenbenix.chevron.fragment.ApiPayMethodImpl_ResponseAdapter

object ProvisionGiftCard_ResponseAdapter {
  object Data : Adapter<ProvisionGiftCard.Data> {
    val RESPONSE_NAMES: List<String> = listOf("redeemReward")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProvisionGiftCard.Data {
      var redeemReward: ProvisionGiftCard.RedeemReward? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers redeemReward so the rewind in RedeemReward can work. With
          // nullable(), {"redeemReward": null} gives Data(redeemReward = null) rather than an
          // error.
          0 -> redeemReward =
              RedeemReward.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProvisionGiftCard.Data(
        redeemReward = redeemReward
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        ProvisionGiftCard.Data) {
      writer.name("redeemReward")
      RedeemReward.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.redeemReward)
    }
  }

  object RedeemReward : Adapter<ProvisionGiftCard.RedeemReward> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProvisionGiftCard.RedeemReward {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind() returns to the object's first field, so ApiPayMethod reads every key regardless
      // of where the __typename pass stopped.
      reader.rewind()
      val apiPayMethod = ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.fromJson(reader, customScalarAdapters)
      // The check runs after the fragment parse. missingField throws, so the typename that reaches
      // the constructor is never null.
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return ProvisionGiftCard.RedeemReward(
        typename,
        apiPayMethod
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        ProvisionGiftCard.RedeemReward) {
      // The type name is emitted first, matching the field that fromJson reads before rewinding.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val responseNames = ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.RESPONSE_NAMES
      ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.toJson(writer, customScalarAdapters, value.apiPayMethod)
    }
  }
}

/*
 * Maps the JSON response for purchaseOffer onto the generated PurchaseOffer classes and back
 * again. Data reads the outer object, whose purchaseOffer may be absent or null, and delegates to
 * PurchaseOffer. PurchaseOffer in turn hands its message and voucherOffer objects to Message and
 * VoucherOffer. Two fields of VoucherOffer go through the RewardOfferImageUrlType and
 * RewardOfferRetailerCategory adapters. Each fromJson gathers keys into local nullable variables
 * in whatever order they arrive, and it checks the required ones only when building the result.
 * Each toJson writes every key in a fixed order, including keys whose value is null.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.type.RewardOfferImageUrlType
import com.fenbenix.chevron.type.RewardOfferRetailerCategory
import com.fenbenix.chevron.type.adapter.RewardOfferImageUrlType_ResponseAdapter
import com.fenbenix.chevron.type.adapter.RewardOfferRetailerCategory_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
object PurchaseOffer_ResponseAdapter {
  object Data : Adapter<com.fenbenix.chevron.PurchaseOffer.Data> {
    val RESPONSE_NAMES: List<String> = listOf("purchaseOffer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.PurchaseOffer.Data {
      var _purchaseOffer: com.fenbenix.chevron.PurchaseOffer.PurchaseOffer? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the nested fields below, purchaseOffer is wrapped in nullable(), so a JSON null
          // or an absent key yields Data with purchaseOffer = null.
          0 -> _purchaseOffer =
              PurchaseOffer.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return com.fenbenix.chevron.PurchaseOffer.Data(
        purchaseOffer = _purchaseOffer
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.fenbenix.chevron.PurchaseOffer.Data) {
      writer.name("purchaseOffer")
      // nullable() writes a JSON null when purchaseOffer is null, so the key is present in the
      // output either way.
      PurchaseOffer.obj().nullable().toJson(writer,
          customScalarAdapters, value.purchaseOffer)
    }
  }

  object PurchaseOffer : Adapter<com.fenbenix.chevron.PurchaseOffer.PurchaseOffer> {
    /**
     * The indices returned by selectName follow this list's order, with 0 for message and 1 for
     * voucherOffer. Reordering the list requires renumbering the when branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("message", "voucherOffer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.PurchaseOffer.PurchaseOffer {
      var _message: com.fenbenix.chevron.PurchaseOffer.Message? = null
      var _voucherOffer: com.fenbenix.chevron.PurchaseOffer.VoucherOffer? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Neither message nor voucherOffer uses nullable(). Both are required and end in
          // missingField if absent.
          0 -> _message =
              Message.obj().fromJson(reader,
              customScalarAdapters)
          1 -> _voucherOffer =
              VoucherOffer.obj().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // For example, an object carrying only message fails at voucherOffer, because missingField
      // raises an error naming the absent key.
      return com.fenbenix.chevron.PurchaseOffer.PurchaseOffer(
        message = _message ?: missingField(reader, "message"),
        voucherOffer = _voucherOffer ?: missingField(reader, "voucherOffer")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.fenbenix.chevron.PurchaseOffer.PurchaseOffer) {
      writer.name("message")
      Message.obj().toJson(writer,
          customScalarAdapters, value.message)

      writer.name("voucherOffer")
      VoucherOffer.obj().toJson(writer,
          customScalarAdapters, value.voucherOffer)
    }
  }

  object Message : Adapter<com.fenbenix.chevron.PurchaseOffer.Message> {
    val RESPONSE_NAMES: List<String> = listOf("title", "subtext")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.PurchaseOffer.Message {
      var _title: String? = null
      var _subtext: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _subtext = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both title and subtext are optional: a missing or null key simply stays null, so a Message
      // can be built even from an empty object.
      return com.fenbenix.chevron.PurchaseOffer.Message(
        title = _title,
        subtext = _subtext
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.fenbenix.chevron.PurchaseOffer.Message) {
      writer.name("title")
      // NullableStringAdapter writes null for a null value, so both keys always appear in the
      // output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("subtext")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtext)
    }
  }

  object VoucherOffer : Adapter<com.fenbenix.chevron.PurchaseOffer.VoucherOffer> {
    /**
     * Positions matter here: 5 is count and 6 is retailerCategory, matching the when branches
     * below. A count key therefore comes back from selectName as 5 and is read with IntAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "imageUrl", "imageUrlType", "text",
        "subtext", "count", "retailerCategory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.PurchaseOffer.VoucherOffer {
      var _id: String? = null
      var _imageUrl: String? = null
      var _imageUrlType: RewardOfferImageUrlType? = null
      var _text: String? = null
      var _subtext: String? = null
      var _count: Int? = null
      var _retailerCategory: RewardOfferRetailerCategory? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // imageUrlType and retailerCategory are decoded by their own type adapters rather than
          // as plain strings.
          2 -> _imageUrlType = RewardOfferImageUrlType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _subtext = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _count = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _retailerCategory =
              RewardOfferRetailerCategory_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // Only imageUrlType, count and retailerCategory are required. An object holding every key
      // except count reaches missingField(reader, "count") and fails, while an absent id,
      // imageUrl, text or subtext just stays null.
      return com.fenbenix.chevron.PurchaseOffer.VoucherOffer(
        id = _id,
        imageUrl = _imageUrl,
        imageUrlType = _imageUrlType ?: missingField(reader, "imageUrlType"),
        text = _text,
        subtext = _subtext,
        count = _count ?: missingField(reader, "count"),
        retailerCategory = _retailerCategory ?: missingField(reader, "retailerCategory")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.fenbenix.chevron.PurchaseOffer.VoucherOffer) {
      // Keys are written in the same order as RESPONSE_NAMES, whatever order they were read in.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

      writer.name("imageUrlType")
      RewardOfferImageUrlType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.imageUrlType)

      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)

      writer.name("subtext")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtext)

      writer.name("count")
      IntAdapter.toJson(writer, customScalarAdapters, value.count)

      writer.name("retailerCategory")
      RewardOfferRetailerCategory_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.retailerCategory)
    }
  }
}

/*
 * Converts the receipt reward fragment between JSON and its data classes. The top-level adapter
 * reads fields by name in any order and hands each list element to the AppliedDiscount or
 * FulfilledOffer adapter. Those adapters read __typename, then rewind and parse the same object
 * again with a nested fragment adapter. Writing reverses this in a fixed field order, putting each
 * element's __typename and the nested fragment's fields in one object. Wrapping list elements with
 * obj(true) is what lets the element adapters rewind.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.type.Decimal

object ApiReceiptRewardDetailsImpl_ResponseAdapter {
  object ApiReceiptRewardDetails : Adapter<com.fenbenix.chevron.fragment.ApiReceiptRewardDetails> {
    /**
     * selectName returns a position in this list, and the when branches in fromJson match those
     * positions, so reordering it would send values to the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "appliedDiscounts",
      "fulfilledOffers",
      "burnedPoints",
      "points",
      "rewardDescription"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiReceiptRewardDetails {
      var _appliedDiscounts: List<com.fenbenix.chevron.fragment.ApiReceiptRewardDetails.AppliedDiscount>? = null
      var _fulfilledOffers: List<com.fenbenix.chevron.fragment.ApiReceiptRewardDetails.FulfilledOffer>? = null
      var _burnedPoints: Double? = null
      var _points: Double? = null
      var _rewardDescription: String? = null
      // Keys may arrive in any order, and the loop keeps reading until selectName gives a result
      // outside 0..4; absent optional keys stay null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so AppliedDiscount.fromJson can rewind over it, and a
          // JSON null list leaves appliedDiscounts null.
          0 -> _appliedDiscounts = AppliedDiscount.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _fulfilledOffers = FulfilledOffer.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          // Decimal values become Double through the adapter that customScalarAdapters holds for
          // the Decimal scalar, and both point fields go through it.
          2 -> _burnedPoints =
              customScalarAdapters.responseAdapterFor<Double>(Decimal.type).nullable().fromJson(reader,
              customScalarAdapters)
          3 -> _points =
              customScalarAdapters.responseAdapterFor<Double>(Decimal.type).nullable().fromJson(reader,
              customScalarAdapters)
          4 -> _rewardDescription = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewardDescription is the only required field, so if it never appeared, missingField
      // reports it by name instead of a partial object being returned.
      return com.fenbenix.chevron.fragment.ApiReceiptRewardDetails(
        appliedDiscounts = _appliedDiscounts,
        fulfilledOffers = _fulfilledOffers,
        burnedPoints = _burnedPoints,
        points = _points,
        rewardDescription = _rewardDescription ?: missingField(reader, "rewardDescription")
      )
    }

    /**
     * Writes all five keys in a fixed order, and null lists and point values are written as JSON
     * null, not left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.fragment.ApiReceiptRewardDetails
    ) {
      writer.name("appliedDiscounts")
      AppliedDiscount.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.appliedDiscounts)
      writer.name("fulfilledOffers")
      FulfilledOffer.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.fulfilledOffers)
      writer.name("burnedPoints")
      customScalarAdapters.responseAdapterFor<Double>(Decimal.type).nullable().toJson(writer,
          customScalarAdapters, value.burnedPoints)
      writer.name("points")
      customScalarAdapters.responseAdapterFor<Double>(Decimal.type).nullable().toJson(writer,
          customScalarAdapters, value.points)
      writer.name("rewardDescription")
      StringAdapter.toJson(writer, customScalarAdapters, value.rewardDescription)
    }
  }

  object AppliedDiscount : Adapter<com.fenbenix.chevron.fragment.ApiReceiptRewardDetails.AppliedDiscount> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiReceiptRewardDetails.AppliedDiscount {
      // The first pass looks only for __typename, and the loop ends once selectName gives no
      // match.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the buffered reader back to the start of this element so the discount fragment
      // adapter sees every key, including any passed over above. This depends on the element
      // having been buffered by obj(true).
      reader.rewind()
      val apiRewardDiscount = ApiRewardDiscountImpl_ResponseAdapter.ApiRewardDiscount.fromJson(reader,
          customScalarAdapters)
      return com.fenbenix.chevron.fragment.ApiReceiptRewardDetails.AppliedDiscount(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiRewardDiscount = apiRewardDiscount
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.fragment.ApiReceiptRewardDetails.AppliedDiscount
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No key name is written before this call, so the fragment's fields go into the same object
      // right after __typename, the flat shape that fromJson reads back.
      ApiRewardDiscountImpl_ResponseAdapter.ApiRewardDiscount.toJson(writer, customScalarAdapters,
          value.apiRewardDiscount)
    }
  }

  object FulfilledOffer : Adapter<com.fenbenix.chevron.fragment.ApiReceiptRewardDetails.FulfilledOffer> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiReceiptRewardDetails.FulfilledOffer {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same rewind as in AppliedDiscount, so the whole element is read again, this time by the
      // fulfilled offer fragment adapter.
      reader.rewind()
      val apiFulfilledOffer = ApiFulfilledOfferImpl_ResponseAdapter.ApiFulfilledOffer.fromJson(reader,
          customScalarAdapters)
      return com.fenbenix.chevron.fragment.ApiReceiptRewardDetails.FulfilledOffer(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiFulfilledOffer = apiFulfilledOffer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.fragment.ApiReceiptRewardDetails.FulfilledOffer
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The offer fragment's fields are written straight after __typename in the same object,
      // matching what fromJson reads.
      ApiFulfilledOfferImpl_ResponseAdapter.ApiFulfilledOffer.toJson(writer, customScalarAdapters,
          value.apiFulfilledOffer)
    }
  }
}

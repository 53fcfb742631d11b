/*
 * Converts the fulfilled-offer fragment between JSON and its data class. Reading walks the keys of
 * one object, storing each recognised value by its index in RESPONSE_NAMES, then requires all five
 * fields and fails on the first absent one. Writing emits the same five keys in the same order.
 * The points value goes through whichever adapter the CustomScalarAdapters instance holds for the
 * Decimal scalar, so that adapter decides how the decimal is parsed and written.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.fenbenix.chevron.type.Decimal
import com.fenbenix.chevron.type.FulfilledOfferCategory
import com.fenbenix.chevron.type.adapter.FulfilledOfferCategory_ResponseAdapter

object ApiFulfilledOfferImpl_ResponseAdapter {
  object ApiFulfilledOffer : Adapter<com.fenbenix.chevron.fragment.ApiFulfilledOffer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiFulfilledOffer {
      var _category: FulfilledOfferCategory? = null
      var _suffix: String? = null
      var _title: String? = null
      var _appliedOffers: Int? = null
      // Points arrive as the Decimal custom scalar and are held as a Double once decoded.
      var _points: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _category = FulfilledOfferCategory_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _suffix = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _appliedOffers = IntAdapter.fromJson(reader, customScalarAdapters)
          // The scalar adapter is looked up from customScalarAdapters on each read rather than
          // fixed here, keyed by the scalar's type.
          4 -> _points = customScalarAdapters
              .responseAdapterFor<Double>(Decimal.type)
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fields are checked in declaration order, so with both title and points absent the error
      // names title.
      return com.fenbenix.chevron.fragment.ApiFulfilledOffer(
        category = _category ?: missingField(reader, "category"),
        suffix = _suffix ?: missingField(reader, "suffix"),
        title = _title ?: missingField(reader, "title"),
        appliedOffers = _appliedOffers ?: missingField(reader, "appliedOffers"),
        points = _points ?: missingField(reader, "points")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiFulfilledOffer
    ) {
      writer.name("category")
      // The category enum is written as its rawValue string.
      writer.value(value.category.rawValue)
      writer.name("suffix")
      StringAdapter.toJson(writer, customScalarAdapters, value.suffix)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("appliedOffers")
      IntAdapter.toJson(writer, customScalarAdapters, value.appliedOffers)
      writer.name("points")
      customScalarAdapters
          .responseAdapterFor<Double>(Decimal.type)
          .toJson(writer, customScalarAdapters, value.points)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "category",
      "suffix",
      "title",
      "appliedOffers",
      "points",
    )
  }
}

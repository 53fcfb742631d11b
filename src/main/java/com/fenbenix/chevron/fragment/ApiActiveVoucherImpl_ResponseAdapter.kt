/*
 * Converts the ApiActiveVoucher fragment between JSON and its Kotlin data class using Apollo's
 * streaming JsonReader and JsonWriter. The ApiActiveVoucher adapter reads keys into nullable
 * locals by their position in RESPONSE_NAMES, checks the required ones, then builds the object;
 * its toJson writes the same keys in the same order. The nested offerRetailer object goes through
 * the OfferRetailer adapter, which reads __typename, rewinds, and passes the same object to
 * ApiOfferRetailerImpl_ResponseAdapter to fill the embedded fragment. Neither adapter opens or
 * closes a JSON object itself, so the caller or the obj wrapper must do so.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.type.ActiveVoucherType
import com.fenbenix.chevron.type.RewardOfferImageUrlType
import com.fenbenix.chevron.type.adapter.ActiveVoucherType_ResponseAdapter
import com.fenbenix.chevron.type.adapter.RewardOfferImageUrlType_ResponseAdapter

/**
 * Groups the adapter for the voucher fragment with the adapter for its nested retailer object.
 */
object ApiActiveVoucherImpl_ResponseAdapter {
  object ApiActiveVoucher: Adapter<com.fenbenix.chevron.fragment.ApiActiveVoucher> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiActiveVoucher {
      // Every field starts as null so that a key missing from the JSON can be detected after the
      // loop.
      var _id: String? = null
      var _count: Int? = null
      var _type: ActiveVoucherType? = null
      var _text: String? = null
      var _subtext: String? = null
      var _description: String? = null
      var _imageUrl: String? = null
      var _imageUrlType: RewardOfferImageUrlType? = null
      var _redemptionText: String? = null
      var _terms: String? = null
      var _offerRetailer: com.fenbenix.chevron.fragment.ApiActiveVoucher.OfferRetailer? = null
      while (true) {
        // selectName gives the index of the next key within RESPONSE_NAMES, so each branch number
        // must match that list's order; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _count = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = ActiveVoucherType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _subtext = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _imageUrlType = RewardOfferImageUrlType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          8 -> _redemptionText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _terms = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) wraps the retailer adapter so it is read as a whole nested object and
          // buffered, which the rewind in OfferRetailer depends on; nullable() lets a JSON null
          // yield a null retailer.
          10 -> _offerRetailer = OfferRetailer.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id, count, type and imageUrlType are required; if one is absent, missingField is
      // called with its JSON key name, and these checks run in that order.
      if (_id == null) {
        missingField(reader, "id")
        throw NullPointerException()
      }
      if (_count == null) {
        missingField(reader, "count")
        throw NullPointerException()
      }
      // After the null checks these locals are smart-cast to non-null, as the data class
      // constructor requires.
      val id = _id
      val count = _count
      if (_type == null) {
        missingField(reader, "type")
        throw NullPointerException()
      }
      val type = _type
      // Optional fields pass through as read and stay null when the key was absent or held JSON
      // null.
      val text = _text
      val subtext = _subtext
      val description = _description
      val imageUrl = _imageUrl
      if (_imageUrlType == null) {
        missingField(reader, "imageUrlType")
        throw NullPointerException()
      }
      val imageUrlType = _imageUrlType
      val redemptionText = _redemptionText
      val terms = _terms
      val offerRetailer = _offerRetailer
      return com.fenbenix.chevron.fragment.ApiActiveVoucher(
        id = id,
        count = count,
        type = type,
        text = text,
        subtext = subtext,
        description = description,
        imageUrl = imageUrl,
        imageUrlType = imageUrlType,
        redemptionText = redemptionText,
        terms = terms,
        offerRetailer = offerRetailer
      )
    }

    /**
     * Writes every key, the optional ones included, so a null text or retailer appears as an
     * explicit JSON null rather than being left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiActiveVoucher
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("count")
      IntAdapter.toJson(writer, customScalarAdapters, value.count)
      writer.name("type")
      ActiveVoucherType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("subtext")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtext)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("imageUrlType")
      RewardOfferImageUrlType_ResponseAdapter.toJson(writer, customScalarAdapters, value.imageUrlType)
      writer.name("redemptionText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redemptionText)
      writer.name("terms")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.terms)
      writer.name("offerRetailer")
      // Goes through the same obj(true).nullable() wrapper used when reading, so the retailer
      // becomes a nested object or null.
      OfferRetailer.obj(true).nullable().toJson(writer, customScalarAdapters, value.offerRetailer)
    }

    /**
     * The order is part of the parsing contract: for example "imageUrlType" at index 7 sends that
     * value to RewardOfferImageUrlType_ResponseAdapter, and moving it would route it to a
     * different branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "count", "type", "text", "subtext",
        "description", "imageUrl", "imageUrlType", "redemptionText", "terms", "offerRetailer")
  }

  /**
   * Reads a retailer object that carries __typename and also holds the ApiOfferRetailer fragment
   * over the same JSON keys.
   */
  object OfferRetailer: Adapter<com.fenbenix.chevron.fragment.ApiActiveVoucher.OfferRetailer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiActiveVoucher.OfferRetailer {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns the reader to the start of the buffered object, so the fragment adapter sees every
      // key, including those the loop above went past.
      reader.rewind()
      val _apiOfferRetailer = ApiOfferRetailerImpl_ResponseAdapter.ApiOfferRetailer.fromJson(reader,
          customScalarAdapters)
      // __typename is checked only after the fragment has been parsed, so an error inside the
      // fragment is raised before a missing __typename.
      if (_typename == null) {
        missingField(reader, "__typename")
        throw NullPointerException()
      }
      val typename = _typename
      // The constructor takes its arguments by position: the fragment first, then the type name.
      return com.fenbenix.chevron.fragment.ApiActiveVoucher.OfferRetailer(
        _apiOfferRetailer
      , typename)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiActiveVoucher.OfferRetailer
    ) {
      // The fragment's keys are written into the same object right after __typename, which keeps
      // the nested object flat, as it was when read.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiOfferRetailerImpl_ResponseAdapter.ApiOfferRetailer.toJson(writer, customScalarAdapters,
          value.apiOfferRetailer)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}

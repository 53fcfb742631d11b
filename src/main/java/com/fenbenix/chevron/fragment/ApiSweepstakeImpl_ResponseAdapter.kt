/*
 * Converts the sweepstake fragment between JSON and ApiSweepstake. fromJson reads names in any
 * order into local slots, checks the required ones, and then builds the data class. toJson writes
 * every field back in a fixed order. The nested offerRetailer goes through the OfferRetailer
 * adapter, which reads its typename, rewinds the buffered object and hands it to the retailer
 * fragment adapter. Dates go through whatever adapter is registered for the CustomDateTime scalar.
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
import com.fenbenix.chevron.type.CustomDateTime
import com.fenbenix.chevron.type.RewardOfferImageUrlType
import com.fenbenix.chevron.type.adapter.RewardOfferImageUrlType_ResponseAdapter
import java.util.Date

object ApiSweepstakeImpl_ResponseAdapter {
  object ApiSweepstake : Adapter<com.fenbenix.chevron.fragment.ApiSweepstake> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiSweepstake {
      // Every slot starts null, so a field absent from the JSON can be told apart after the loop;
      // nullable fields may simply stay null.
      var id: String? = null
      var title: String? = null
      var subtext: String? = null
      var description: String? = null
      var imageUrl: String? = null
      var imageUrlType: RewardOfferImageUrlType? = null
      var offerRetailer: com.fenbenix.chevron.fragment.ApiSweepstake.OfferRetailer? = null
      var pointCost: Int? = null
      var purchasedEntries: Int? = null
      var expiresOn: Date? = null
      var termsConditions: String? = null
      while (true) {
        // Each index matches a position in RESPONSE_NAMES, so the two lists must stay in the same
        // order; the else branch runs once selectName finds no further listed name, and it ends
        // the object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> subtext = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> imageUrlType = RewardOfferImageUrlType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          // obj(true) buffers the nested object so OfferRetailer.fromJson can rewind it, and
          // nullable() turns a JSON null into a null field.
          6 -> offerRetailer = OfferRetailer.obj(true).nullable().fromJson(reader, customScalarAdapters)
          7 -> pointCost = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> purchasedEntries = IntAdapter.fromJson(reader, customScalarAdapters)
          // The Date adapter is looked up from customScalarAdapters on each call, so one must be
          // registered for CustomDateTime.
          9 -> expiresOn = customScalarAdapters.responseAdapterFor<Date>(CustomDateTime.type).nullable().fromJson(reader, customScalarAdapters)
          10 -> termsConditions = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> {
            // missingField never returns, which is what lets the non-null constructor arguments
            // below compile. The first absent required field in this order is the one reported;
            // for example, JSON missing both title and pointCost fails on title.
            if (id == null) {
              missingField(reader, "id")
            }

            if (title == null) {
              missingField(reader, "title")
            }

            if (subtext == null) {
              missingField(reader, "subtext")
            }

            if (imageUrlType == null) {
              missingField(reader, "imageUrlType")
            }

            if (pointCost == null) {
              missingField(reader, "pointCost")
            }

            if (purchasedEntries == null) {
              missingField(reader, "purchasedEntries")
            }

            return com.fenbenix.chevron.fragment.ApiSweepstake(
              id = id,
              title = title,
              subtext = subtext,
              description = description,
              imageUrl = imageUrl,
              imageUrlType = imageUrlType,
              offerRetailer = offerRetailer,
              pointCost = pointCost,
              purchasedEntries = purchasedEntries,
              expiresOn = expiresOn,
              termsConditions = termsConditions
            )
          }
        }
      }
    }

    /**
     * Writes only name/value pairs, with no begin or end of object, so the caller must open and
     * close the enclosing object; absent optional fields are written as nulls.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiSweepstake
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("subtext")
      StringAdapter.toJson(writer, customScalarAdapters, value.subtext)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("imageUrlType")
      RewardOfferImageUrlType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.imageUrlType)
      writer.name("offerRetailer")
      OfferRetailer.obj(true).nullable().toJson(writer, customScalarAdapters, value.offerRetailer)
      writer.name("pointCost")
      IntAdapter.toJson(writer, customScalarAdapters, value.pointCost)
      writer.name("purchasedEntries")
      IntAdapter.toJson(writer, customScalarAdapters, value.purchasedEntries)
      writer.name("expiresOn")
      customScalarAdapters.responseAdapterFor<Date>(CustomDateTime.type).nullable().toJson(writer, customScalarAdapters, value.expiresOn)
      writer.name("termsConditions")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.termsConditions)
    }

    /**
     * The index order here drives the when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "title",
      "subtext",
      "description",
      "imageUrl",
      "imageUrlType",
      "offerRetailer",
      "pointCost",
      "purchasedEntries",
      "expiresOn",
      "termsConditions"
    )
  }

  /**
   * Parses the retailer object twice: once for __typename alone, then again from its start for the
   * fragment fields.
   */
  object OfferRetailer : Adapter<com.fenbenix.chevron.fragment.ApiSweepstake.OfferRetailer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiSweepstake.OfferRetailer {
      var __typename: String? = null
      // Only index 0 exists in RESPONSE_NAMES, so the loop ends as soon as selectName reports
      // anything else.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }

      // The fragment adapter reads the same object again from its start
      reader.rewind()

      val apiOfferRetailer = ApiOfferRetailerImpl_ResponseAdapter.ApiOfferRetailer.fromJson(reader,
          customScalarAdapters)
      // The typename check runs after the fragment parse, so a failure in the fragment parse is
      // reported before a missing typename.
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return com.fenbenix.chevron.fragment.ApiSweepstake.OfferRetailer(
        apiOfferRetailer = apiOfferRetailer,
        __typename = __typename
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiSweepstake.OfferRetailer
    ) {
      // The typename is written first, and then the fragment adapter adds its fields into the same
      // object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ApiOfferRetailerImpl_ResponseAdapter.ApiOfferRetailer.toJson(writer, customScalarAdapters,
          value.apiOfferRetailer)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}

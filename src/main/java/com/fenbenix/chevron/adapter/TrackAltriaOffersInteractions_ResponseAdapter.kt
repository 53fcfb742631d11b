/*
 * Converts the JSON response of the TrackAltriaOffersInteractions operation to and from its Kotlin
 * model, with one adapter object per nested type. Data reads an optional offerActivities object.
 * OfferActivities and FailedOfferActivity first read __typename, then rewind the reader and pass
 * the same JSON object to their payload adapter, so one object yields both its type name and its
 * fragment fields. OnOfferActivitiesPayload holds a success flag and a list of failed activities.
 * Each failed activity is read by OnOfferActivityPayload as an enum type, a date from the
 * registered custom scalar adapter, and an offer id. Writing mirrors reading: fragment fields go
 * into the same JSON object as __typename.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.TrackAltriaOffersInteractions
import com.fenbenix.chevron.type.CustomDateTime
import com.fenbenix.chevron.type.OfferActivityEventType
import com.fenbenix.chevron.type.adapter.OfferActivityEventType_ResponseAdapter
import java.util.Date

@Suppress(
  "RemoveRedundantQualifierName",
  "UNCHECKED_CAST"
)
class TrackAltriaOffersInteractions_ResponseAdapter {
  /**
   * @see [com.fenbenix.chevron.TrackAltriaOffersInteractions.Data]
   */
  object Data : Adapter<TrackAltriaOffersInteractions.Data> {
    /**
     * The index of a name in this list is what selectName returns, so the order must match the
     * when branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "offerActivities"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrackAltriaOffersInteractions.Data {
      var _offerActivities: TrackAltriaOffersInteractions.OfferActivities? = null
      // Fields may arrive in any order. Each match stores its value, and the loop stops once
      // selectName yields no listed index; a repeated key keeps its last value.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so OfferActivities can rewind within it. Because of
          // nullable(), a JSON null leaves offerActivities null, and an absent key does too, since
          // no missingField check follows.
          0 -> _offerActivities = OfferActivities.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TrackAltriaOffersInteractions.Data(
        offerActivities = _offerActivities
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TrackAltriaOffersInteractions.Data,
    ) {
      writer.name("offerActivities")
      // The key is always written, with a JSON null when offerActivities is null.
      OfferActivities.obj(true).nullable().toJson(writer, customScalarAdapters, value.offerActivities)
    }
  }

  /**
   * @see [com.fenbenix.chevron.TrackAltriaOffersInteractions.OfferActivities]
   */
  object OfferActivities : Adapter<TrackAltriaOffersInteractions.OfferActivities> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrackAltriaOffersInteractions.OfferActivities {
      var __typename: String? = null
      // This first pass keeps only __typename from the buffered object.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Goes back to the start of the buffered object so the fragment adapter can read success and
      // failedOfferActivities from the same fields. For example,
      // {"__typename":"X","success":true,"failedOfferActivities":[]} gives __typename X here and
      // success true with an empty list below.
      reader.rewind()
      val onOfferActivitiesPayload = OnOfferActivitiesPayload.fromJson(reader, customScalarAdapters)
      // A missing __typename is reported by missingField only after the payload has already been
      // parsed.
      return TrackAltriaOffersInteractions.OfferActivities(
        __typename = __typename ?: missingField(reader, "__typename"),
        onOfferActivitiesPayload = onOfferActivitiesPayload
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TrackAltriaOffersInteractions.OfferActivities,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No new object is begun, so success and failedOfferActivities are written beside
      // __typename, matching how fromJson reads them from one object.
      OnOfferActivitiesPayload.toJson(writer, customScalarAdapters, value.onOfferActivitiesPayload)
    }
  }

  /**
   * @see [com.fenbenix.chevron.TrackAltriaOffersInteractions.OnOfferActivitiesPayload]
   */
  object OnOfferActivitiesPayload : Adapter<TrackAltriaOffersInteractions.OnOfferActivitiesPayload> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "success",
      "failedOfferActivities"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrackAltriaOffersInteractions.OnOfferActivitiesPayload {
      var _success: Boolean? = null
      var _failedOfferActivities: List<TrackAltriaOffersInteractions.FailedOfferActivity>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Each list element is buffered by obj(true) so FailedOfferActivity can rewind within
          // it.
          1 -> _failedOfferActivities = FailedOfferActivity.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, and an absent key ends in missingField. For example,
      // {"success":true} without failedOfferActivities fails, while an empty list is accepted.
      return TrackAltriaOffersInteractions.OnOfferActivitiesPayload(
        success = _success ?: missingField(reader, "success"),
        failedOfferActivities = _failedOfferActivities ?: missingField(reader, "failedOfferActivities")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TrackAltriaOffersInteractions.OnOfferActivitiesPayload,
    ) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)

      writer.name("failedOfferActivities")
      FailedOfferActivity.obj(true).list().toJson(writer, customScalarAdapters, value.failedOfferActivities)
    }
  }

  /**
   * @see [com.fenbenix.chevron.TrackAltriaOffersInteractions.FailedOfferActivity]
   */
  object FailedOfferActivity : Adapter<TrackAltriaOffersInteractions.FailedOfferActivity> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrackAltriaOffersInteractions.FailedOfferActivity {
      var __typename: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Same two-pass read as OfferActivities: after the rewind, OnOfferActivityPayload reads
      // activityType, dateTime and offerId from the same element.
      reader.rewind()
      val onOfferActivityPayload = OnOfferActivityPayload.fromJson(reader, customScalarAdapters)
      return TrackAltriaOffersInteractions.FailedOfferActivity(
        __typename = __typename ?: missingField(reader, "__typename"),
        onOfferActivityPayload = onOfferActivityPayload
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TrackAltriaOffersInteractions.FailedOfferActivity,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      OnOfferActivityPayload.toJson(writer, customScalarAdapters, value.onOfferActivityPayload)
    }
  }

  /**
   * @see [com.fenbenix.chevron.TrackAltriaOffersInteractions.OnOfferActivityPayload]
   */
  object OnOfferActivityPayload : Adapter<TrackAltriaOffersInteractions.OnOfferActivityPayload> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "activityType",
      "dateTime",
      "offerId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrackAltriaOffersInteractions.OnOfferActivityPayload {
      var _activityType: OfferActivityEventType? = null
      var _dateTime: Date? = null
      var _offerId: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _activityType = OfferActivityEventType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // The Date comes from whichever adapter is registered in customScalarAdapters for
          // CustomDateTime.type, so the accepted format depends on that registration.
          1 -> _dateTime = customScalarAdapters.responseAdapterFor<Date>(CustomDateTime.type).fromJson(reader, customScalarAdapters)
          2 -> _offerId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required, and any one that is absent ends in missingField.
      return TrackAltriaOffersInteractions.OnOfferActivityPayload(
        activityType = _activityType ?: missingField(reader, "activityType"),
        dateTime = _dateTime ?: missingField(reader, "dateTime"),
        offerId = _offerId ?: missingField(reader, "offerId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TrackAltriaOffersInteractions.OnOfferActivityPayload,
    ) {
      writer.name("activityType")
      OfferActivityEventType_ResponseAdapter.toJson(writer, customScalarAdapters, value.activityType)

      writer.name("dateTime")
      // Writes through the same registered scalar adapter that reads, so a round trip keeps that
      // adapter's format.
      customScalarAdapters.responseAdapterFor<Date>(CustomDateTime.type).toJson(writer, customScalarAdapters, value.dateTime)

      writer.name("offerId")
      StringAdapter.toJson(writer, customScalarAdapters, value.offerId)
    }
  }
}

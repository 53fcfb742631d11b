/*
 * Reads and writes a received wheel game award as a JSON object. fromJson collects each named
 * field into a nullable local, then builds the data class, and fails through missingField if any
 * of the five required fields is left unset. Enum fields go through their own response adapters.
 * points goes through whatever adapter the caller registered for the Decimal scalar in
 * customScalarAdapters. toJson writes the same eight names in the same order.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.fenbenix.chevron.type.Decimal
import com.fenbenix.chevron.type.GameAwardType
import com.fenbenix.chevron.type.RewardOfferImageUrlType
import com.fenbenix.chevron.type.adapter.GameAwardType_ResponseAdapter
import com.fenbenix.chevron.type.adapter.RewardOfferImageUrlType_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object ApiWheelGameReceivedAwardImpl_ResponseAdapter {
  object ApiWheelGameReceivedAward : Adapter<com.fenbenix.chevron.fragment.ApiWheelGameReceivedAward> {
    /**
     * Branch numbers in fromJson are positions in this list, so reordering names means renumbering
     * the matching branches.
     */
    val RESPONSE_NAMES = listOf("sequenceNumber", "awardType", "hasAnotherSpin", "imageUrl", "imageUrlType",
        "imageExtension", "message", "points")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiWheelGameReceivedAward {
      var sequenceNumber: Int? = null
      var awardType: GameAwardType? = null
      var hasAnotherSpin: Boolean? = null
      var imageUrl: String? = null
      var imageUrlType: RewardOfferImageUrlType? = null
      var imageExtension: String? = null
      var message: String? = null
      var points: Double? = null
      // The loop stops at the first selectName result outside 0..7, and a repeated name overwrites
      // the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> sequenceNumber = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> awardType = GameAwardType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> hasAnotherSpin = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> imageUrlType = RewardOfferImageUrlType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          5 -> imageExtension = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          // The adapter registered for Decimal.type in customScalarAdapters is looked up on each
          // read and used as a Double adapter; nullable() turns a JSON null into a null points
          // value.
          7 -> points = customScalarAdapters.responseAdapterFor<Double>(Decimal.type).nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // imageUrl, imageExtension and points may stay null, and the other five are required. An
      // object lacking message, for example, throws from missingField instead of building an
      // award.
      return com.fenbenix.chevron.fragment.ApiWheelGameReceivedAward(
        sequenceNumber = sequenceNumber ?: missingField(reader, "sequenceNumber"),
        awardType = awardType ?: missingField(reader, "awardType"),
        hasAnotherSpin = hasAnotherSpin ?: missingField(reader, "hasAnotherSpin"),
        imageUrl = imageUrl,
        imageUrlType = imageUrlType ?: missingField(reader, "imageUrlType"),
        imageExtension = imageExtension,
        message = message ?: missingField(reader, "message"),
        points = points
      )
    }

    /**
     * Only names and values are written, so the caller must open the enclosing object. Null
     * imageUrl, imageExtension and points are written as JSON null rather than skipped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.fenbenix.chevron.fragment.ApiWheelGameReceivedAward) {
      writer.name("sequenceNumber")
      IntAdapter.toJson(writer, customScalarAdapters, value.sequenceNumber)
      writer.name("awardType")
      GameAwardType_ResponseAdapter.toJson(writer, customScalarAdapters, value.awardType)
      writer.name("hasAnotherSpin")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAnotherSpin)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("imageUrlType")
      RewardOfferImageUrlType_ResponseAdapter.toJson(writer, customScalarAdapters, value.imageUrlType)
      writer.name("imageExtension")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageExtension)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("points")
      customScalarAdapters.responseAdapterFor<Double>(Decimal.type).nullable()
        .toJson(writer, customScalarAdapters, value.points)
    }
  }
}

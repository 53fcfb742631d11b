/*
 * Converts ApiWheelGameSegment to and from Apollo's streaming JSON. fromJson reads keys in
 * whatever order they arrive by matching them against RESPONSE_NAMES and stores each in a nullable
 * local. It then builds the data class and calls missingField for any required field left unset.
 * toJson writes all seven fields in one fixed order, nulls included. The two enum fields pass
 * through their own type adapters, while the scalar fields use Apollo's built-in adapters.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.fenbenix.chevron.type.GameAwardType
import com.fenbenix.chevron.type.RewardOfferImageUrlType
import com.fenbenix.chevron.type.adapter.GameAwardType_ResponseAdapter
import com.fenbenix.chevron.type.adapter.RewardOfferImageUrlType_ResponseAdapter

object ApiWheelGameSegmentImpl_ResponseAdapter {
  object ApiWheelGameSegment : Adapter<com.fenbenix.chevron.fragment.ApiWheelGameSegment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiWheelGameSegment {
      // Every local starts as null. For nullable fields, an absent key and an explicit JSON null
      // both end as null.
      var awardType: GameAwardType? = null
      var color: String? = null
      var imageUrl: String? = null
      var imageUrlType: RewardOfferImageUrlType? = null
      var imageExtension: String? = null
      var points: Int? = null
      var sequenceNumber: Int? = null
      // The loop ends only when selectName returns a value outside 0..6, so a key may appear
      // anywhere in the object.
      while (true) {
        // Branch numbers are positions in RESPONSE_NAMES. Reordering that list without reordering
        // these branches would store values in the wrong fields.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> awardType = GameAwardType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> imageUrlType = RewardOfferImageUrlType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> imageExtension = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> points = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> sequenceNumber = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The elvis fallbacks apply only to the three non-null fields. For example, an object with
      // no "sequenceNumber" key reaches missingField, which throws instead of returning a segment.
      return com.fenbenix.chevron.fragment.ApiWheelGameSegment(
        awardType = awardType ?: missingField(reader, "awardType"),
        color = color,
        imageUrl = imageUrl,
        imageUrlType = imageUrlType ?: missingField(reader, "imageUrlType"),
        imageExtension = imageExtension,
        points = points,
        sequenceNumber = sequenceNumber ?: missingField(reader, "sequenceNumber")
      )
    }

    /**
     * Writes only names and values, with no beginObject or endObject, so the caller must already
     * have opened the enclosing object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiWheelGameSegment
    ) {
      writer.name("awardType")
      GameAwardType_ResponseAdapter.toJson(writer, customScalarAdapters, value.awardType)
      writer.name("color")
      // A null color is handed to the nullable adapter rather than skipped, so every key appears
      // in the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("imageUrlType")
      RewardOfferImageUrlType_ResponseAdapter.toJson(writer, customScalarAdapters, value.imageUrlType)
      writer.name("imageExtension")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageExtension)
      writer.name("points")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.points)
      writer.name("sequenceNumber")
      IntAdapter.toJson(writer, customScalarAdapters, value.sequenceNumber)
    }

    /**
     * Order here is the contract with fromJson's branch indexes: "awardType" is 0 and
     * "sequenceNumber" is 6.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "awardType",
      "color",
      "imageUrl",
      "imageUrlType",
      "imageExtension",
      "points",
      "sequenceNumber"
    )
  }
}

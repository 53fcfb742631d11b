/*
 * Reads and writes the carousel item fragment as JSON for Apollo. fromJson walks the fields of an
 * object that is already open, stores each in a nullable local, then builds ApiCarouselItem and
 * fails if id or type never arrived. toJson writes all nine fields in a fixed order, writes type
 * as its rawValue string, and writes each nullable string even when it is null. Opening and
 * closing the object is left to the caller.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.fenbenix.chevron.type.CarouselItemType
import com.fenbenix.chevron.type.adapter.CarouselItemType_ResponseAdapter

public object ApiCarouselItemImpl_ResponseAdapter {
  public object ApiCarouselItem : Adapter<com.fenbenix.chevron.fragment.ApiCarouselItem> {
    /**
     * The positions in this list match the branch numbers in fromJson, so entries and branches
     * must be reordered together.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "type",
      "actionUrl",
      "backgroundImageUrl",
      "iconImageUrl",
      "message",
      "title",
      "carouselText",
      "externalId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiCarouselItem {
      // Every local starts as null so that the final check can tell a missing required field from
      // a present one. id and type are nullable here only for that check.
      var id: Int? = null
      var type: CarouselItemType? = null
      var actionUrl: String? = null
      var backgroundImageUrl: String? = null
      var iconImageUrl: String? = null
      var message: String? = null
      var title: String? = null
      var carouselText: String? = null
      var externalId: String? = null
      while (true) {
        // selectName returns the index of the next listed name, and any other result ends the
        // loop. Keys may come in any order, and a repeated key keeps its last value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = CarouselItemType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> actionUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> backgroundImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> iconImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> carouselText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> externalId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField throws, so an object that lacks id or type produces no item. The seven string
      // fields stay null when they are absent.
      return com.fenbenix.chevron.fragment.ApiCarouselItem(
        id = id ?: missingField(reader, "id"),
        type = type ?: missingField(reader, "type"),
        actionUrl = actionUrl,
        backgroundImageUrl = backgroundImageUrl,
        iconImageUrl = iconImageUrl,
        message = message,
        title = title,
        carouselText = carouselText,
        externalId = externalId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.fenbenix.chevron.fragment.ApiCarouselItem) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("type")
      // The enum is written directly as its raw string rather than through
      // CarouselItemType_ResponseAdapter, which this file uses only when reading.
      writer.value(value.type.rawValue)

      writer.name("actionUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionUrl)

      writer.name("backgroundImageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundImageUrl)

      writer.name("iconImageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.iconImageUrl)

      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("carouselText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.carouselText)

      writer.name("externalId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.externalId)
    }
  }
}

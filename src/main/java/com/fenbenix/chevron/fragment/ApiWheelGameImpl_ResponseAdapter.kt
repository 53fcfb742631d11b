/*
 * Converts a wheel game response object between JSON and its Kotlin type. The outer adapter reads
 * five nullable colour and text strings plus a required list of segments, and hands each list
 * element to the Segment adapter. Segment reads only __typename, rewinds the reader and lets the
 * segment fragment adapter read the whole object, so one JSON object fills both the type name and
 * the nested fragment data. Writing follows the same path in reverse and emits field names in a
 * fixed order.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object ApiWheelGameImpl_ResponseAdapter {
  object ApiWheelGame : Adapter<com.fenbenix.chevron.fragment.ApiWheelGame> {
    /**
     * Positions in this list are the indices selectName returns, so the when branches in fromJson
     * depend on this order; moving a name without renumbering its branch stores the value in the
     * wrong field.
     */
    private val RESPONSE_NAMES = listOf("backgroundColor", "wheelColor", "buttonColor", "buttonTextColor", "headerText",
        "segments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiWheelGame {
      var backgroundColor: String? = null
      var wheelColor: String? = null
      var buttonColor: String? = null
      var buttonTextColor: String? = null
      var headerText: String? = null
      var segments: List<com.fenbenix.chevron.fragment.ApiWheelGame.Segment?>? = null
      while (true) {
        // Any result outside 0..5 ends the loop, and a name seen twice keeps its last value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> backgroundColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> wheelColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> buttonColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> buttonTextColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> headerText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Elements may be JSON null, which gives null entries: for segments: [null, {...}] the
          // result is a two-element list whose first entry is null. obj(true) buffers each element
          // object so Segment.fromJson can rewind over it.
          5 -> segments = Segment.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The five strings may stay null, but a response with no segments list fails through
      // missingField, which names the missing field.
      return com.fenbenix.chevron.fragment.ApiWheelGame(
        backgroundColor = backgroundColor,
        wheelColor = wheelColor,
        buttonColor = buttonColor,
        buttonTextColor = buttonTextColor,
        headerText = headerText,
        segments = segments ?: missingField(reader, "segments")
      )
    }

    /**
     * Writes names and values only, so the caller opens and closes the surrounding JSON object.
     * Null strings are still written under their names.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.fenbenix.chevron.fragment.ApiWheelGame) {
      writer.name("backgroundColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)
      writer.name("wheelColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.wheelColor)
      writer.name("buttonColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonColor)
      writer.name("buttonTextColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonTextColor)
      writer.name("headerText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerText)
      writer.name("segments")
      Segment.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.segments)
    }
  }

  object Segment : Adapter<com.fenbenix.chevron.fragment.ApiWheelGame.Segment> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiWheelGame.Segment {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Rewind so the fragment adapter reads the same object again
      reader.rewind()
      // Because of the rewind, this adapter sees the object from its first field, including
      // __typename and the fields the loop above did not read.
      val apiWheelGameSegment = ApiWheelGameSegmentImpl_ResponseAdapter.ApiWheelGameSegment.fromJson(reader, customScalarAdapters)

      // A missing __typename fails here, after the fragment has already been read.
      return com.fenbenix.chevron.fragment.ApiWheelGame.Segment(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiWheelGameSegment = apiWheelGameSegment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.fenbenix.chevron.fragment.ApiWheelGame.Segment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No new object is opened, so the fragment's fields are written into the same object right
      // after __typename.
      ApiWheelGameSegmentImpl_ResponseAdapter.ApiWheelGameSegment.toJson(writer, customScalarAdapters, value.apiWheelGameSegment)
    }
  }
}

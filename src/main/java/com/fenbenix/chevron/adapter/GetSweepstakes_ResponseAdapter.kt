/*
 * Converts the sweepstakes query's JSON response to and from GetSweepstakes models across three
 * nested levels. Data holds an optional sweepstakes object, and that object holds a required list.
 * Each list element keeps its own __typename, and the ApiSweepstake fragment adapter reads the
 * element's other fields. The elements are wrapped in obj(true), which buffers each one so that
 * Sweepstake.fromJson can rewind the reader and read the same object twice.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.GetSweepstakes
import com.fenbenix.chevron.fragment.ApiSweepstakeImpl_ResponseAdapter

object GetSweepstakes_ResponseAdapter {

  object Data : Adapter<GetSweepstakes.Data> {
    val RESPONSE_NAMES = listOf<String>(
        "sweepstakes"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSweepstakes.Data {
      var _sweepstakes: GetSweepstakes.Sweepstakes? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sweepstakes =
              Sweepstakes.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If sweepstakes is absent or null, the result is a Data holding null, with no error.
      return GetSweepstakes.Data(_sweepstakes)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetSweepstakes.Data
    ) {
      writer.name("sweepstakes")
      Sweepstakes.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.sweepstakes)
    }
  }

  object Sweepstakes : Adapter<GetSweepstakes.Sweepstakes> {
    val RESPONSE_NAMES = listOf<String>(
        "sweepstakes"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSweepstakes.Sweepstakes {
      var _sweepstakes: List<GetSweepstakes.Sweepstake>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each array element in memory, and the rewind in Sweepstake.fromJson
          // depends on that buffering.
          0 -> _sweepstakes =
              Sweepstake.obj(true).list().fromJson(reader,
                  customScalarAdapters)
          else -> break@loop
        }
      }
      // An empty array passes this check; only an absent key reaches missingField.
      if (_sweepstakes == null) {
        missingField(reader, "sweepstakes")
      }
      return GetSweepstakes.Sweepstakes(
        sweepstakes = _sweepstakes
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetSweepstakes.Sweepstakes
    ) {
      writer.name("sweepstakes")
      Sweepstake.obj(true).list().toJson(writer,
          customScalarAdapters, value.sweepstakes)
    }
  }

  object Sweepstake : Adapter<GetSweepstakes.Sweepstake> {
    val RESPONSE_NAMES = listOf<String>(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSweepstakes.Sweepstake {
      var typename: String? = null
      loop@ while (true) {
        // Only __typename is taken in this pass; the other fields are left for the fragment
        // adapter after the rewind.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Go back to the start of the object so the fragment adapter reads it in full.
      reader.rewind()
      // The fragment is parsed before the __typename check, so a missing __typename is reported
      // only after the fragment adapter has read the whole object.
      val apiSweepstake = ApiSweepstakeImpl_ResponseAdapter.ApiSweepstake.fromJson(reader,
          customScalarAdapters)
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return GetSweepstakes.Sweepstake(
        apiSweepstake = apiSweepstake, __typename = typename
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetSweepstakes.Sweepstake
    ) {
      // __typename is written first, and then the fragment adapter writes its own fields into the
      // same JSON object, which the obj(true) wrapper opens and closes.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiSweepstakeImpl_ResponseAdapter.ApiSweepstake.toJson(writer, customScalarAdapters,
          value.apiSweepstake)
    }
  }
}

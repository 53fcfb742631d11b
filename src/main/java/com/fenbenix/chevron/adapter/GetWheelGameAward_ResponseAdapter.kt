/*
 * Converts the JSON response of the GetWheelGameAward operation to and from its generated Kotlin
 * model. Data reads the single top-level key and hands its object to SpinWheelGameExecute. That
 * adapter reads __typename, rewinds the reader, and lets the ApiWheelGameReceivedAward fragment
 * adapter parse the same object a second time. Writing follows the same path, emitting __typename
 * before the fragment's own fields.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.GetWheelGameAward
import com.fenbenix.chevron.fragment.ApiWheelGameReceivedAwardImpl_ResponseAdapter

object GetWheelGameAward_ResponseAdapter {
  object Data : Adapter<GetWheelGameAward.Data> {
    val RESPONSE_NAMES: List<String> = listOf("spinWheelGameExecute")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetWheelGameAward.Data {
      var spinWheelGameExecute: GetWheelGameAward.SpinWheelGameExecute? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so the rewind() inside SpinWheelGameExecute can
          // read it twice. nullable() maps a JSON null to null, and a key that never appears also
          // leaves the initial null.
          0 -> spinWheelGameExecute =
              SpinWheelGameExecute.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetWheelGameAward.Data(
        spinWheelGameExecute = spinWheelGameExecute
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetWheelGameAward.Data) {
      writer.name("spinWheelGameExecute")
      SpinWheelGameExecute.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.spinWheelGameExecute)
    }
  }

  object SpinWheelGameExecute : Adapter<GetWheelGameAward.SpinWheelGameExecute> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetWheelGameAward.SpinWheelGameExecute {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The first pass has consumed the object's keys. Rewinding to its start lets the fragment
      // adapter see every field, including ones this loop passed over.
      reader.rewind()
      val apiWheelGameReceivedAward =
          ApiWheelGameReceivedAwardImpl_ResponseAdapter.ApiWheelGameReceivedAward.fromJson(reader,
          customScalarAdapters)
      // missingField throws, so past this check typename is known to be non-null and the
      // constructor accepts it. The fragment has already been parsed by the time this check runs.
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return GetWheelGameAward.SpinWheelGameExecute(
        typename,
        apiWheelGameReceivedAward
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetWheelGameAward.SpinWheelGameExecute) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val responseNames = ApiWheelGameReceivedAwardImpl_ResponseAdapter.ApiWheelGameReceivedAward.RESPONSE_NAMES
      ApiWheelGameReceivedAwardImpl_ResponseAdapter.ApiWheelGameReceivedAward.toJson(writer, customScalarAdapters, value.apiWheelGameReceivedAward)
    }
  }
}

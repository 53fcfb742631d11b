/*
 * Converts the JSON response of the SetWatchUser operation to and from SetWatchUser.Data, whose
 * single field, setExternalWatchDevice, is an optional boolean. Reading looks for that one key
 * among the object's names, and writing emits it back as a name/value pair.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.SetWatchUser

object SetWatchUser_ResponseAdapter {
  object Data : Adapter<SetWatchUser.Data> {
    val responseFieldNames = listOf("setExternalWatchDevice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SetWatchUser.Data {
      var _setExternalWatchDevice: Boolean? = null
      // Any selectName result other than 0 ends the loop. If the key repeats, the last value is
      // kept.
      while (true) {
        when (reader.selectName(responseFieldNames)) {
          0 -> _setExternalWatchDevice = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A missing key and a JSON null both leave setExternalWatchDevice as null, since absence is
      // not checked.
      return SetWatchUser.Data(
        setExternalWatchDevice = _setExternalWatchDevice
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SetWatchUser.Data
    ) {
      // Only this pair is written; opening and closing the object is up to the caller.
      writer.name("setExternalWatchDevice")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.setExternalWatchDevice)
    }
  }
}

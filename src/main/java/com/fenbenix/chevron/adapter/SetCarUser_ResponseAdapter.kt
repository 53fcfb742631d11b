/*
 * Converts the JSON response of the SetCarUser operation to and from SetCarUser.Data, whose only
 * field, setExternalCarDevice, is an optional boolean. Reading scans the object's keys for that
 * one name, and writing emits it back as a single name/value pair.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.SetCarUser

object SetCarUser_ResponseAdapter {
  object Data : Adapter<SetCarUser.Data> {
    val responseFieldNames = listOf("setExternalCarDevice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SetCarUser.Data {
      var _setExternalCarDevice: Boolean? = null
      // The loop stops on any selectName result other than 0. If the key appears twice, the later
      // value wins.
      while (true) {
        when (reader.selectName(responseFieldNames)) {
          0 -> _setExternalCarDevice = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A missing key and a JSON null both end up as null here, since absence is never checked.
      return SetCarUser.Data(
        setExternalCarDevice = _setExternalCarDevice
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SetCarUser.Data
    ) {
      // Only the pair is written; the surrounding object is left to the caller.
      writer.name("setExternalCarDevice")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.setExternalCarDevice)
    }
  }
}

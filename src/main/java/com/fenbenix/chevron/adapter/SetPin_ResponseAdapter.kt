/*
 * Converts the JSON response of the SetPin operation to and from SetPin.Data, whose only field,
 * setPinCode, is an optional boolean. It is read by scanning the object's keys and written back as
 * one name/value pair.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.SetPin

object SetPin_ResponseAdapter {
  object Data : Adapter<SetPin.Data> {
    val responseFieldNames = listOf("setPinCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SetPin.Data {
      var _setPinCode: Boolean? = null
      // The loop ends on any selectName result other than 0. A duplicate key overwrites the
      // earlier value.
      while (true) {
        when (reader.selectName(responseFieldNames)) {
          0 -> _setPinCode = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing setPinCode and a JSON null both produce null, because nothing checks for the
      // key.
      return SetPin.Data(
        setPinCode = _setPinCode
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SetPin.Data
    ) {
      writer.name("setPinCode")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.setPinCode)
    }
  }
}

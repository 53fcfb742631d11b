/*
 * Converts the response of the pin-change operation between JSON and ChangePin.Data, which carries
 * one optional boolean, changePinCode, in both directions.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.ChangePin

public object ChangePin_ResponseAdapter {
  public object Data : Adapter<ChangePin.Data> {
    public val responseNames: List<String> = listOf("changePinCode")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChangePin.Data {
      // Stays null when the key is absent or holds JSON null, so a response without changePinCode
      // still yields Data rather than an error.
      var changePinCode: Boolean? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // selectName matches keys by their position in responseNames, so index 0 here must stay
          // in step with that list.
          0 -> changePinCode = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ChangePin.Data(
        changePinCode = changePinCode
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChangePin.Data,
    ) {
      writer.name("changePinCode")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.changePinCode)
    }
  }
}

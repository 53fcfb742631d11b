/*
 * Reads and writes the result of the resetPinCode mutation, whose only field is a nullable
 * Boolean: Data.fromJson loops over keys with selectName and builds ResetPin.Data, and toJson
 * writes the same key back.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.ResetPin

public class ResetPin_ResponseAdapter {
  public object Data : Adapter<ResetPin.Data> {
    public val responseNames: List<String> = listOf(
      "resetPinCode"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        ResetPin.Data {
      // Null both when the key is absent and when it holds JSON null, and with no missingField
      // check neither case throws.
      var _resetPinCode: Boolean? = null
      loop@ while (true) {
        when (reader.selectName(responseNames)) {
          0 -> _resetPinCode = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return ResetPin.Data(
          _resetPinCode
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ResetPin.Data,
    ) {
      writer.name("resetPinCode")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.resetPinCode)
    }
  }
}

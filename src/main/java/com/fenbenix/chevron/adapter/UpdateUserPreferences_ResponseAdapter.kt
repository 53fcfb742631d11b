/*
 * Reads and writes the setUserPreferences mutation result, a single optional Boolean, with the
 * same selectName loop as the other response adapters.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.UpdateUserPreferences

public class UpdateUserPreferences_ResponseAdapter {
  public object Data : Adapter<UpdateUserPreferences.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("setUserPreferences")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateUserPreferences.Data {
      var _setUserPreferences: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent key and a JSON null both leave setUserPreferences null, so callers cannot
          // tell them apart, and only true or false is a definite outcome.
          0 -> _setUserPreferences = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UpdateUserPreferences.Data(
        setUserPreferences = _setUserPreferences
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateUserPreferences.Data
    ) {
      // A null value is written as JSON null under the key rather than left out.
      writer.name("setUserPreferences")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.setUserPreferences)
    }
  }
}

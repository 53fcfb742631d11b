/*
 * Converts the EditUserId operation's response between JSON and Kotlin. The response holds one
 * optional boolean under editUserIdentifier, which Data reads and writes with
 * NullableBooleanAdapter.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.EditUserId

class EditUserId_ResponseAdapter {
  object Data : Adapter<EditUserId.Data> {
    val RESPONSE_NAMES: List<String> = listOf("editUserIdentifier")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EditUserId.Data {
      // Left null if editUserIdentifier never appears, so Data can be built from an empty object.
      var _editUserIdentifier: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Accepts true, false or JSON null. With NullableBooleanAdapter, a null value is passed
          // through rather than rejected.
          0 -> _editUserIdentifier = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EditUserId.Data(
        editUserIdentifier = _editUserIdentifier
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: EditUserId.Data,
    ) {
      writer.name("editUserIdentifier")
      // Writes the boolean or JSON null under editUserIdentifier, matching the single key fromJson
      // recognises.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.editUserIdentifier)
    }
  }
}

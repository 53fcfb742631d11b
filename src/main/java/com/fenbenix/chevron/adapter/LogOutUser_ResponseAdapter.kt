/*
 * Reads and writes the LogOutUser response, a single nullable Boolean under signOut.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.LogOutUser

object LogOutUser_ResponseAdapter {
  object Data : Adapter<LogOutUser.Data> {
    val RESPONSE_NAMES: List<String> = listOf("signOut")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LogOutUser.Data {
      // No missingField check follows, so both {"signOut": null} and a response without the key
      // yield Data(signOut = null).
      var signOut: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> signOut =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LogOutUser.Data(
        signOut = signOut
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        LogOutUser.Data) {
      // NullableBooleanAdapter writes a JSON null when signOut is null, so the signOut key is
      // always present in the output.
      writer.name("signOut")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.signOut)
    }
  }
}

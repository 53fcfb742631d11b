/*
 * Handles the DeleteUser operation's response, whose single nullable boolean is read from and
 * written to the key deleteAccount. Data does both directions itself through
 * NullableBooleanAdapter.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.DeleteUser

class DeleteUser_ResponseAdapter {
  object Data : Adapter<DeleteUser.Data> {
    val RESPONSE_NAMES: List<String> = listOf("deleteAccount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteUser.Data {
      // Remains null when deleteAccount is missing or null, and no error is raised for either
      // case.
      var _deleteAccount: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // selectName returns 0 only for deleteAccount, and every other result stops reading.
          0 -> _deleteAccount = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeleteUser.Data(
        deleteAccount = _deleteAccount
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DeleteUser.Data,
    ) {
      writer.name("deleteAccount")
      // The key is written even when the value is null, producing "deleteAccount": null.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.deleteAccount)
    }
  }
}

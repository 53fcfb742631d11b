/*
 * Converts the cancelTransaction response to and from its Data holder, whose single boolean must
 * be present.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.fenbenix.chevron.CancelTransaction

object CancelTransaction_ResponseAdapter {

  object Data : Adapter<CancelTransaction.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelTransaction.Data {
      var cancelTransaction: Boolean? = null
      // Index 0 reads the boolean and any other selectName result ends the loop. A duplicate key
      // keeps the last value.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cancelTransaction = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // An absent key fails through missingField instead of falling back to false.
      return CancelTransaction.Data(
        cancelTransaction = cancelTransaction ?: missingField(reader, "cancelTransaction")
      )
    }

    /**
     * Emits only the name and value, so the surrounding object must already be open on the writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelTransaction.Data) {
      writer.name("cancelTransaction")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.cancelTransaction)
    }

    val RESPONSE_NAMES: List<String> = listOf("cancelTransaction")
  }
}

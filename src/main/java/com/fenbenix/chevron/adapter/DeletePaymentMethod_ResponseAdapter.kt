/*
 * Serializes and deserializes the DeletePaymentMethod operation's response, a single nullable
 * boolean stored under the key deletePaymentMethodById. Data reads and writes that key directly
 * with NullableBooleanAdapter.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.DeletePaymentMethod

class DeletePaymentMethod_ResponseAdapter {
  object Data : Adapter<DeletePaymentMethod.Data> {
    val RESPONSE_NAMES: List<String> = listOf("deletePaymentMethodById")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeletePaymentMethod.Data {
      // If the key never appears in the response, this stays null and the returned Data carries
      // null.
      var _deletePaymentMethodById: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // JSON null is accepted here and kept as a Kotlin null, not treated as false.
          0 -> _deletePaymentMethodById = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeletePaymentMethod.Data(
        deletePaymentMethodById = _deletePaymentMethodById
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DeletePaymentMethod.Data,
    ) {
      writer.name("deletePaymentMethodById")
      // A null value is written as JSON null under the same key, so fromJson reads it back
      // unchanged.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.deletePaymentMethodById)
    }
  }
}

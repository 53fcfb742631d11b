/*
 * Converts TransactionStatus to and from a JSON string; fromJson delegates to
 * readTransactionStatus, which passes the next string token to TransactionStatus.safeValueOf, and
 * toJson writes rawValue.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.TransactionStatus

object TransactionStatus_ResponseAdapter: Adapter<TransactionStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TransactionStatus =
      readTransactionStatus(reader, customScalarAdapters)

  /**
   * Being public on the object, it can be called directly and gives the same result as fromJson; a
   * null token fails at the !! assertion.
   */
  fun readTransactionStatus(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TransactionStatus =
      TransactionStatus.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TransactionStatus) {
    writer.value(value.rawValue)
  }
}

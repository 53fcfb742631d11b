/*
 * Converts the transaction-status response: Data carries an optional TransactionState, whose
 * status enum and isCancellable flag are both required. fromJson gathers keys in a selectName loop
 * and uses missingField to reject a state object lacking either key. toJson writes status as its
 * raw string and the flag through BooleanAdapter.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.CheckTransactionStatus
import com.fenbenix.chevron.type.TransactionStatus
import com.fenbenix.chevron.type.adapter.TransactionStatus_ResponseAdapter

public object CheckTransactionStatus_ResponseAdapter {
  public object Data : Adapter<CheckTransactionStatus.Data> {
    public val responseNames: List<String> = listOf("transactionState")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckTransactionStatus.Data {
      // Null when the key is missing or holds JSON null, so callers must handle Data that has no
      // state.
      var transactionState: CheckTransactionStatus.TransactionState? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // nullable() lets a JSON null through, while obj() reads the nested object with
          // TransactionState's own loop.
          0 ->
              transactionState =
              TransactionState.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CheckTransactionStatus.Data(
        transactionState = transactionState
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CheckTransactionStatus.Data,
    ) {
      writer.name("transactionState")
      TransactionState.obj().nullable().toJson(writer,
          customScalarAdapters, value.transactionState)
    }
  }

  public object TransactionState : Adapter<CheckTransactionStatus.TransactionState> {
    /**
     * Index 0 maps to status and 1 to isCancellable in the when below, so reordering this list
     * requires reordering the branches.
     */
    public val responseNames: List<String> = listOf("status", "isCancellable")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckTransactionStatus.TransactionState {
      var status: TransactionStatus? = null
      var isCancellable: Boolean? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // Status is decoded by TransactionStatus_ResponseAdapter.readTransactionStatus, while
          // toJson writes the enum's rawValue directly.
          0 -> status =
              TransactionStatus_ResponseAdapter.readTransactionStatus(reader, customScalarAdapters)
          1 -> isCancellable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A state object holding only status reaches missingField for isCancellable and fails,
      // instead of defaulting the flag to false.
      return CheckTransactionStatus.TransactionState(
        status = status ?: missingField(reader, "status"), 
        isCancellable = isCancellable ?: missingField(reader, "isCancellable")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CheckTransactionStatus.TransactionState,
    ) {
      writer.name("status")
      // Written as rawValue, so the output carries the enum's string form instead of going through
      // an adapter.
      writer.value(value.status.rawValue)
      writer.name("isCancellable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isCancellable)
    }
  }
}

/*
 * Converts the StartPayTransaction operation's JSON response to and from its model. Data reads the
 * nullable startPay field and passes its object, unbuffered through obj(false), to StartPay, which
 * collects transactionId, transactionStatus and stac in one pass. Only transactionId is required;
 * the other two stay null when absent or JSON null.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.StartPayTransaction
import com.fenbenix.chevron.type.TransactionStatus
import com.fenbenix.chevron.type.adapter.TransactionStatus_ResponseAdapter

// region responseAdapters
public object StartPayTransaction_ResponseAdapter {
  public object Data : Adapter<StartPayTransaction.Data> {
    public val responseNames: List<String> = listOf("startPay")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StartPayTransaction.Data {
      var _startPay: StartPayTransaction.StartPay? = null
      loop@ while (true) {
        when (reader.selectName(responseNames)) {
          // A missing startPay and a JSON null both give Data(startPay = null); no exception is
          // raised at this level.
          0 -> _startPay =
              StartPay.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return StartPayTransaction.Data(
        startPay = _startPay
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StartPayTransaction.Data
    ) {
      writer.name("startPay")
      StartPay.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.startPay)
    }
  }

  public object StartPay : Adapter<StartPayTransaction.StartPay> {
    public val fieldNames: List<String> = listOf("transactionId", "transactionStatus", "stac")

    /**
     * For {"transactionId":"t1","transactionStatus":null}, selectName yields 0 then 1, giving
     * StartPay("t1", null, null) because stac was never seen.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StartPayTransaction.StartPay {
      var transactionId: String? = null
      var transactionStatus: TransactionStatus? = null
      var stac: String? = null
      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> transactionId = StringAdapter.fromJson(reader, customScalarAdapters)
          // The enum adapter is wrapped in nullable(), so a JSON null status becomes null instead
          // of reaching TransactionStatus_ResponseAdapter.
          1 -> transactionStatus =
              TransactionStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> stac = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Only transactionId goes through missingField, so a response without it throws while the
      // other two fields may be absent.
      return StartPayTransaction.StartPay(
        transactionId = transactionId ?: missingField(reader, "transactionId"),
        transactionStatus = transactionStatus,
        stac = stac
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StartPayTransaction.StartPay
    ) {
      writer.name("transactionId")
      StringAdapter.toJson(writer, customScalarAdapters, value.transactionId)
      writer.name("transactionStatus")
      TransactionStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.transactionStatus)
      // stac and transactionStatus are always written, as JSON null when unset, so the output can
      // contain names the input lacked.
      writer.name("stac")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stac)
    }
  }
}
// endregion responseAdapters

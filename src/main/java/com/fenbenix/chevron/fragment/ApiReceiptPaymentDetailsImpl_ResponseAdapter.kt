/*
 * Reads and writes the receipt payment fragment as JSON. fromJson collects paymentMethod,
 * paymentMethodDetails and type from the current object in whatever order they arrive, then
 * requires all three to be present; toJson writes them in list order. The two strings go through
 * StringAdapter, and the enum goes through PaymentMethodType_ResponseAdapter in both directions.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.fenbenix.chevron.type.PaymentMethodType
import com.fenbenix.chevron.type.adapter.PaymentMethodType_ResponseAdapter

public object ApiReceiptPaymentDetailsImpl_ResponseAdapter {
  public object ApiReceiptPaymentDetails : Adapter<com.fenbenix.chevron.fragment.ApiReceiptPaymentDetails> {
    /**
     * Each position here is an index matched by the when in fromJson, so reordering this list
     * without its branches would put values into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("paymentMethod", "paymentMethodDetails", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiReceiptPaymentDetails {
      var paymentMethod: String? = null
      var paymentMethodDetails: String? = null
      var type: PaymentMethodType? = null
      // Loops until selectName gives an index outside 0 to 2; a repeated key overwrites the
      // earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> paymentMethod = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> paymentMethodDetails = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = PaymentMethodType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Missing keys are caught here, not in the loop: for example, input without "type" leaves
      // type null, and missingField is called with "type".
      return com.fenbenix.chevron.fragment.ApiReceiptPaymentDetails(
        paymentMethod = paymentMethod ?: missingField(reader, "paymentMethod"),
        paymentMethodDetails = paymentMethodDetails ?: missingField(reader, "paymentMethodDetails"),
        type = type ?: missingField(reader, "type")
      )
    }

    /**
     * Writes fields into an object the caller has already begun; no braces are written here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.fenbenix.chevron.fragment.ApiReceiptPaymentDetails) {
      writer.name("paymentMethod")
      StringAdapter.toJson(writer, customScalarAdapters, value.paymentMethod)
      writer.name("paymentMethodDetails")
      StringAdapter.toJson(writer, customScalarAdapters, value.paymentMethodDetails)
      writer.name("type")
      PaymentMethodType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}

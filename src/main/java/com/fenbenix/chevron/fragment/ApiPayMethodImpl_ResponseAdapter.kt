/*
 * Converts the ApiPayMethod fragment between JSON and its Kotlin model. fromJson collects eight
 * keys into nullable locals through a selectName loop and then builds the model. It requires six
 * of those keys and leaves balance and expDate optional. toJson writes the same eight keys in the
 * same order, sending expDate through the Date adapter registered in customScalarAdapters.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.Date
import com.fenbenix.chevron.type.PaymentMethodType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName", "UNUSED_VARIABLE", "UnnecessaryVariable", "unused")
/**
 * Adapter between JSON and the ApiPayMethod fragment.
 */
object ApiPayMethodImpl_ResponseAdapter {
  object ApiPayMethod : Adapter<com.fenbenix.chevron.fragment.ApiPayMethod> {
    /**
     * Positions 0 to 7 match the when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "paymentMethodType",
        "paymentMethodDetails", "isDefault", "balance", "expDate", "isExpired",
        "isFullCardNumberAvailable")

    /**
     * The locals for the first three fields have different names from their JSON keys: methodId
     * holds id, methodType holds paymentMethodType, and methodDetails holds paymentMethodDetails.
     * A rename must therefore keep the JSON key in RESPONSE_NAMES and in missingField, whatever
     * the local is called.
     */
    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiPayMethod {
      var methodId: String? = null
      var methodType: PaymentMethodType? = null
      var methodDetails: String? = null
      var isDefault: Boolean? = null
      var balance: String? = null
      var expDate: java.util.Date? = null
      var isExpired: Boolean? = null
      var isFullCardNumberAvailable: Boolean? = null
      // The loop ends as soon as selectName returns anything other than 0 to 7. Until then each
      // branch overwrites its local, so a repeated key keeps its last value.
      loop@ while (true) {
        when (jsonReader.selectName(RESPONSE_NAMES)) {
          // id and paymentMethodDetails go through the non-nullable StringAdapter, whose result
          // type is String, while balance below uses NullableStringAdapter.
          0 -> methodId = StringAdapter.fromJson(jsonReader, customScalarAdapters)
          1 -> methodType =
              com.fenbenix.chevron.type.adapter.PaymentMethodType_ResponseAdapter.fromJson(jsonReader, customScalarAdapters)
          2 -> methodDetails = StringAdapter.fromJson(jsonReader, customScalarAdapters)
          3 -> isDefault = BooleanAdapter.fromJson(jsonReader, customScalarAdapters)
          // balance uses a different adapter from the other strings. Like expDate, it has no
          // missingField fallback, so either one stays null when its key is absent.
          4 -> balance = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)
          // The Date conversion comes from whatever customScalarAdapters holds for
          // Date.type. toJson looks up the same entry, so both directions change together.
          5 -> expDate =
              
              customScalarAdapters.responseAdapterFor<java.util.Date>(Date.type).nullable().fromJson(jsonReader, customScalarAdapters)

          // isExpired is read as its own Boolean and is not derived from expDate here, so the
          // model carries whatever the JSON gives for each of them, even if the two disagree.
          6 -> isExpired = BooleanAdapter.fromJson(jsonReader, customScalarAdapters)
          7 -> isFullCardNumberAvailable = BooleanAdapter.fromJson(jsonReader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The strings passed to missingField are JSON keys.
      return com.fenbenix.chevron.fragment.ApiPayMethod(
        id = methodId ?: missingField(jsonReader, "id"),
        paymentMethodType = methodType ?: missingField(jsonReader, "paymentMethodType"),
        paymentMethodDetails = methodDetails ?: missingField(jsonReader, "paymentMethodDetails"),
        isDefault = isDefault ?: missingField(jsonReader, "isDefault"),
        balance = balance,
        expDate = expDate,
        isExpired = isExpired ?: missingField(jsonReader, "isExpired"),
        isFullCardNumberAvailable = isFullCardNumberAvailable ?: missingField(jsonReader, "isFullCardNumberAvailable")
      )
    }

    /**
     * The same eight keys are written in RESPONSE_NAMES order. balance and expDate go through
     * nullable adapters, which emit JSON null when they are null. The remaining six are written by
     * non-nullable adapters.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.fenbenix.chevron.fragment.ApiPayMethod) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("paymentMethodType")
      com.fenbenix.chevron.type.adapter.PaymentMethodType_ResponseAdapter.toJson(writer, customScalarAdapters, value.paymentMethodType)
      writer.name("paymentMethodDetails")
      StringAdapter.toJson(writer, customScalarAdapters, value.paymentMethodDetails)
      writer.name("isDefault")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isDefault)
      writer.name("balance")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.balance)
      writer.name("expDate")
      // This uses the same customScalarAdapters lookup for Date.type as fromJson does. The written
      // form is whatever that registered adapter produces, and reading it back passes through the
      // same entry.
      customScalarAdapters.responseAdapterFor<java.util.Date>(Date.type).nullable().toJson(writer, customScalarAdapters, value.expDate)
      writer.name("isExpired")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isExpired)
      writer.name("isFullCardNumberAvailable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isFullCardNumberAvailable)
    }
  }
}

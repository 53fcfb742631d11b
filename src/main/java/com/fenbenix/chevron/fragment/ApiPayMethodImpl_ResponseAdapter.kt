package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.Assertions
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.Date
import com.fenbenix.chevron.type.PaymentMethodType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName", "UNUSED_VARIABLE", "UnnecessaryVariable", "unused")
/**
 * Adapter between JSON and the ApiPayMethod fragment. Several Kotlin property names differ from
 * the JSON keys they map to.
 */
object ApiPayMethodImpl_ResponseAdapter {
  object ApiPayMethod : Adapter<com.fenbenix.chevron.fragment.ApiPayMethod> {
    /**
     * Positions 0 to 7 match the when branches in fromJson. "id" fills methodId,
     * "paymentMethodType" fills methodType, and "paymentMethodDetails" fills methodDetails.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "paymentMethodType",
        "paymentMethodDetails", "isDefault", "balance", "expDate", "isExpired",
        "isFullCardNumberAvailable")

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
      loop@ while (true) {
        when (jsonReader.XFaEJ4YbC33wPJTRFs(RESPONSE_NAMES)) {
          0 -> methodId = Adapters.i02IFpfWzi4g4f8nQ.fromJson(jsonReader, customScalarAdapters)
          1 -> methodType =
              com.fenbenix.chevron.type.adapter.PaymentMethodType_ResponseAdapter.readPaymentMethodType(jsonReader, customScalarAdapters)
          2 -> methodDetails = Adapters.i02IFpfWzi4g4f8nQ.fromJson(jsonReader, customScalarAdapters)
          3 -> isDefault = Adapters.Focj5l9ANOi.fromJson(jsonReader, customScalarAdapters)
          // balance uses a different adapter from the other strings. Like expDate, it has no
          // Assertions fallback, so either one stays null when its key is absent.
          4 -> balance = Adapters.ezWsSs8M4uam9PCV1dQ4bMiV6M.fromJson(jsonReader, customScalarAdapters)
          // The Date conversion comes from whatever customScalarAdapters holds for
          // Date.type. toJson looks up the same entry, so both directions change together.
          5 -> expDate =
              
              Adapters.V9NTIGhHpHfIy(customScalarAdapters.RHA4mtXhF1RhOeZTP2GC6w<java.util.Date>(Date.type)).fromJson(jsonReader, customScalarAdapters)

          6 -> isExpired = Adapters.Focj5l9ANOi.fromJson(jsonReader, customScalarAdapters)
          7 -> isFullCardNumberAvailable = Adapters.Focj5l9ANOi.fromJson(jsonReader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The strings passed to Assertions are JSON keys, not Kotlin names, e.g. "id" for methodId.
      return com.fenbenix.chevron.fragment.ApiPayMethod(
        methodId = methodId ?: Assertions.i02IFpfWzi4g4f8nQ(jsonReader, "id"),
        methodType = methodType ?: Assertions.i02IFpfWzi4g4f8nQ(jsonReader, "paymentMethodType"),
        methodDetails = methodDetails ?: Assertions.i02IFpfWzi4g4f8nQ(jsonReader, "paymentMethodDetails"),
        isDefault = isDefault ?: Assertions.i02IFpfWzi4g4f8nQ(jsonReader, "isDefault"),
        balance = balance,
        expDate = expDate,
        isExpired = isExpired ?: Assertions.i02IFpfWzi4g4f8nQ(jsonReader, "isExpired"),
        isFullCardNumberAvailable = isFullCardNumberAvailable ?: Assertions.i02IFpfWzi4g4f8nQ(jsonReader, "isFullCardNumberAvailable")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.fenbenix.chevron.fragment.ApiPayMethod) {
      // Written keys are the JSON names, not the property names, so the output reads back through
      // RESPONSE_NAMES.
      writer.P73RP71JOy9ODj2bgWfL("id")
      Adapters.i02IFpfWzi4g4f8nQ.toJson(writer, customScalarAdapters, value.methodId)
      writer.P73RP71JOy9ODj2bgWfL("paymentMethodType")
      com.fenbenix.chevron.type.adapter.PaymentMethodType_ResponseAdapter.writePaymentMethodType(writer, customScalarAdapters, value.methodType)
      writer.P73RP71JOy9ODj2bgWfL("paymentMethodDetails")
      Adapters.i02IFpfWzi4g4f8nQ.toJson(writer, customScalarAdapters, value.methodDetails)
      writer.P73RP71JOy9ODj2bgWfL("isDefault")
      Adapters.Focj5l9ANOi.toJson(writer, customScalarAdapters, value.isDefault)
      writer.P73RP71JOy9ODj2bgWfL("balance")
      Adapters.ezWsSs8M4uam9PCV1dQ4bMiV6M.toJson(writer, customScalarAdapters, value.balance)
      writer.P73RP71JOy9ODj2bgWfL("expDate")
      Adapters.V9NTIGhHpHfIy(customScalarAdapters.RHA4mtXhF1RhOeZTP2GC6w<java.util.Date>(Date.type)).toJson(writer, customScalarAdapters, value.expDate)
      writer.P73RP71JOy9ODj2bgWfL("isExpired")
      Adapters.Focj5l9ANOi.toJson(writer, customScalarAdapters, value.isExpired)
      writer.P73RP71JOy9ODj2bgWfL("isFullCardNumberAvailable")
      Adapters.Focj5l9ANOi.toJson(writer, customScalarAdapters, value.isFullCardNumberAvailable)
    }
  }
}

/*
 * Converts ApiDiscountSettings to and from Apollo JSON. The outer adapter reads the required
 * "paymentDiscounts" array and parses each element with the PaymentDiscount adapter via
 * obj(false).list(). That wrapper opens and closes every element object, so PaymentDiscount only
 * handles its three fields. Elements are not buffered, since nothing here rewinds. Every field is
 * required, and any left unset after reading fails through missingField.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.type.PaymentMethodType
import com.fenbenix.chevron.type.adapter.PaymentMethodType_ResponseAdapter

object ApiDiscountSettingsImpl_ResponseAdapter {
  object ApiDiscountSettings : com.apollographql.apollo.api.Adapter<com.fenbenix.chevron.fragment.ApiDiscountSettings> {
    val RESPONSE_NAMES: List<String> = listOf(
      "paymentDiscounts"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiDiscountSettings {
      var paymentDiscounts: List<com.fenbenix.chevron.fragment.ApiDiscountSettings.PaymentDiscount>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An unbuffered obj is enough because PaymentDiscount.fromJson reads each element in one
          // pass without a rewind.
          0 -> paymentDiscounts = PaymentDiscount.obj(false).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An empty array gives an empty list; only an absent key fails.
      return com.fenbenix.chevron.fragment.ApiDiscountSettings(
        paymentDiscounts = paymentDiscounts ?: missingField(reader,
            "paymentDiscounts")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.fragment.ApiDiscountSettings
    ) {
      writer.name("paymentDiscounts")
      PaymentDiscount.obj(false).list().toJson(writer,
          customScalarAdapters, value.paymentDiscounts)
    }
  }

  object PaymentDiscount : com.apollographql.apollo.api.Adapter<com.fenbenix.chevron.fragment.ApiDiscountSettings.PaymentDiscount> {
    val RESPONSE_NAMES: List<String> = listOf(
      "enabled",
      "paymentMethodType",
      "description"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiDiscountSettings.PaymentDiscount {
      var enabled: kotlin.Boolean? = null
      var paymentMethodType: PaymentMethodType? = null
      var description: kotlin.String? = null
      // selectName returns the field's index in RESPONSE_NAMES, so key order in the JSON does not
      // matter: for {"description":"x","enabled":true,"paymentMethodType":...} it yields 2, then
      // 0, then 1. A name that appears twice keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> enabled = com.apollographql.apollo.api.BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> paymentMethodType = PaymentMethodType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The checks run in argument order, so when several fields are missing the error names
      // enabled first.
      return com.fenbenix.chevron.fragment.ApiDiscountSettings.PaymentDiscount(
        enabled = enabled ?: missingField(reader, "enabled"),
        paymentMethodType = paymentMethodType ?: missingField(reader,
            "paymentMethodType"),
        description = description ?: missingField(reader,
            "description")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.fragment.ApiDiscountSettings.PaymentDiscount
    ) {
      // Each name call must come before its value; fields are written in RESPONSE_NAMES order,
      // which fromJson does not depend on.
      writer.name("enabled")
      com.apollographql.apollo.api.BooleanAdapter.toJson(writer, customScalarAdapters,
          value.enabled)
      writer.name("paymentMethodType")
      PaymentMethodType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.paymentMethodType)
      writer.name("description")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.description)
    }
  }
}

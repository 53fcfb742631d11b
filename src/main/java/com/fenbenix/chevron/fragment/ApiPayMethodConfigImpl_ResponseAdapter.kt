/*
 * Converts the ApiPayMethodConfig fragment between JSON and its Kotlin model, in both directions.
 * The outer adapter reads three optional arrays. It hands each element of the first two to the
 * Availability or Summary adapter and reads the third as plain nullable strings. Each fromJson
 * keeps one nullable local per key and fills it when selectName reports that key's index. It
 * builds the model only after the loop stops. Each toJson writes names and values in a fixed order
 * that matches its RESPONSE_NAMES list.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.PaymentMethodGroupEnum
import com.fenbenix.chevron.type.PaymentMethodType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName", "UNUSED_VARIABLE", "UnnecessaryVariable", "unused")
object ApiPayMethodConfigImpl_ResponseAdapter {
  object ApiPayMethodConfig : Adapter<com.fenbenix.chevron.fragment.ApiPayMethodConfig> {
    /**
     * The index of each name here is the branch number in fromJson's when, so reordering or
     * inserting a key means renumbering those branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("availabilities", "summary", "forbiddenBINs")

    /**
     * None of the three lists is passed to missingField, so each stays null when its key is absent
     * or its JSON value is null. A key that appears twice keeps the last value read, because each
     * branch simply overwrites its local.
     */
    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiPayMethodConfig {
      var availabilities: List<com.fenbenix.chevron.fragment.ApiPayMethodConfig.Availability?>? = null
      var summary: List<com.fenbenix.chevron.fragment.ApiPayMethodConfig.Summary?>? = null
      var forbiddenBINs: List<String?>? = null
      // The loop runs until selectName yields anything other than 0, 1 or 2; break@loop then
      // leaves the while and construction begins with whatever was collected.
      loop@ while (true) {
        when (jsonReader.selectName(RESPONSE_NAMES)) {
          // Read the chain from the inside out: obj(false) reads one Availability object with its
          // braces, and the inner nullable lets an element be null. The list reads a JSON array of
          // those, and the outer nullable lets the whole value be null. For example, [{...}, null]
          // gives a two-element list whose second entry is null, and null gives null.
          0 -> availabilities =
              
              Availability.obj(false).nullable().list().nullable().fromJson(jsonReader, customScalarAdapters)

          1 -> summary =
              
              Summary.obj(false).nullable().list().nullable().fromJson(jsonReader, customScalarAdapters)

          // No object adapter is involved here, since each array element is a string or null;
          // ["a", null] becomes a list holding "a" and null.
          2 -> forbiddenBINs =
              
              NullableStringAdapter.list().nullable().fromJson(jsonReader, customScalarAdapters)

          else -> break@loop
        }
      }
      return com.fenbenix.chevron.fragment.ApiPayMethodConfig(
        availabilities = availabilities,
        summary = summary,
        forbiddenBINs = forbiddenBINs
      )
    }

    /**
     * All three names are written even when a value is null, and the outer nullable wrapper then
     * emits a JSON null instead of an array. The enclosing object must already be open, because
     * this method writes only names and values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.fenbenix.chevron.fragment.ApiPayMethodConfig) {
      writer.name("availabilities")
      Availability.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.availabilities)
      writer.name("summary")
      Summary.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.summary)
      writer.name("forbiddenBINs")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.forbiddenBINs)
    }
  }

  object Availability : Adapter<com.fenbenix.chevron.fragment.ApiPayMethodConfig.Availability> {
    val RESPONSE_NAMES: List<String> = listOf("canAdd", "canPay", "canShow", "canRemove",
        "canPayInside", "paymentMethodType")

    /**
     * All six values are required. Each starts as null and is set only when its key is read. Any
     * that is still null after the loop goes to missingField, whose Nothing result means an
     * Availability is built only when every field was present.
     */
    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiPayMethodConfig.Availability {
      var canAdd: Boolean? = null
      var canPay: Boolean? = null
      var canShow: Boolean? = null
      var canRemove: Boolean? = null
      var canPayInside: Boolean? = null
      var paymentMethodType: PaymentMethodType? = null
      loop@ while (true) {
        when (jsonReader.selectName(RESPONSE_NAMES)) {
          0 -> canAdd = BooleanAdapter.fromJson(jsonReader, customScalarAdapters)
          1 -> canPay = BooleanAdapter.fromJson(jsonReader, customScalarAdapters)
          2 -> canShow = BooleanAdapter.fromJson(jsonReader, customScalarAdapters)
          3 -> canRemove = BooleanAdapter.fromJson(jsonReader, customScalarAdapters)
          4 -> canPayInside = BooleanAdapter.fromJson(jsonReader, customScalarAdapters)
          // paymentMethodType is read through the enum type's own adapter, and toJson writes it
          // through that same adapter, so both directions convert the enum identically.
          5 -> paymentMethodType =
              com.fenbenix.chevron.type.adapter.PaymentMethodType_ResponseAdapter.fromJson(jsonReader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Every field here falls back to missingField when its key was never read.
      // That call gets the JSON key name, which here matches the Kotlin name.
      return com.fenbenix.chevron.fragment.ApiPayMethodConfig.Availability(
        canAdd = canAdd ?: missingField(jsonReader, "canAdd"),
        canPay = canPay ?: missingField(jsonReader, "canPay"),
        canShow = canShow ?: missingField(jsonReader, "canShow"),
        canRemove = canRemove ?: missingField(jsonReader, "canRemove"),
        canPayInside = canPayInside ?: missingField(jsonReader, "canPayInside"),
        paymentMethodType = paymentMethodType ?: missingField(jsonReader, "paymentMethodType")
      )
    }

    /**
     * The six keys are written in RESPONSE_NAMES order. Every property is non-null, because
     * fromJson cannot build an Availability with a missing field.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.fenbenix.chevron.fragment.ApiPayMethodConfig.Availability) {
      writer.name("canAdd")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canAdd)
      writer.name("canPay")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canPay)
      writer.name("canShow")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canShow)
      writer.name("canRemove")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canRemove)
      writer.name("canPayInside")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canPayInside)
      writer.name("paymentMethodType")
      com.fenbenix.chevron.type.adapter.PaymentMethodType_ResponseAdapter.toJson(writer, customScalarAdapters, value.paymentMethodType)
    }
  }

  /**
   * Summary repeats Availability's first five Boolean keys and differs only in its last key, which
   * holds a PaymentMethodGroupEnum rather than a PaymentMethodType.
   */
  object Summary : Adapter<com.fenbenix.chevron.fragment.ApiPayMethodConfig.Summary> {
    val RESPONSE_NAMES: List<String> = listOf("canAdd", "canPay", "canShow", "canRemove",
        "canPayInside", "paymentMethodGroup")

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiPayMethodConfig.Summary {
      var canAdd: Boolean? = null
      var canPay: Boolean? = null
      var canShow: Boolean? = null
      var canRemove: Boolean? = null
      var canPayInside: Boolean? = null
      var paymentMethodGroup: PaymentMethodGroupEnum? = null
      loop@ while (true) {
        when (jsonReader.selectName(RESPONSE_NAMES)) {
          0 -> canAdd = BooleanAdapter.fromJson(jsonReader, customScalarAdapters)
          1 -> canPay = BooleanAdapter.fromJson(jsonReader, customScalarAdapters)
          2 -> canShow = BooleanAdapter.fromJson(jsonReader, customScalarAdapters)
          3 -> canRemove = BooleanAdapter.fromJson(jsonReader, customScalarAdapters)
          4 -> canPayInside = BooleanAdapter.fromJson(jsonReader, customScalarAdapters)
          // The group is read through PaymentMethodGroupEnum_ResponseAdapter, but toJson below
          // does not use that adapter for this field.
          5 -> paymentMethodGroup =
              com.fenbenix.chevron.type.adapter.PaymentMethodGroupEnum_ResponseAdapter.fromJson(jsonReader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Same fallback rule as Availability. Every field, including paymentMethodGroup, goes
      // through missingField when its key was absent.
      return com.fenbenix.chevron.fragment.ApiPayMethodConfig.Summary(
        canAdd = canAdd ?: missingField(jsonReader, "canAdd"),
        canPay = canPay ?: missingField(jsonReader, "canPay"),
        canShow = canShow ?: missingField(jsonReader, "canShow"),
        canRemove = canRemove ?: missingField(jsonReader, "canRemove"),
        canPayInside = canPayInside ?: missingField(jsonReader, "canPayInside"),
        paymentMethodGroup = paymentMethodGroup ?: missingField(jsonReader, "paymentMethodGroup")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.fenbenix.chevron.fragment.ApiPayMethodConfig.Summary) {
      writer.name("canAdd")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canAdd)
      writer.name("canPay")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canPay)
      writer.name("canShow")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canShow)
      writer.name("canRemove")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canRemove)
      writer.name("canPayInside")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canPayInside)
      writer.name("paymentMethodGroup")
      // The group is written as its rawValue straight into the writer, unlike Availability's last
      // field, so any change to how PaymentMethodGroupEnum_ResponseAdapter writes the enum would
      // not affect this output.
      writer.value(value.paymentMethodGroup.rawValue)
    }
  }
}

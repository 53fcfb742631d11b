package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.Assertions
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.PaymentMethodGroupEnum
import com.fenbenix.chevron.type.PaymentMethodType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName", "UNUSED_VARIABLE", "UnnecessaryVariable", "unused")
/**
 * Adapters between JSON and the ApiPayMethodConfig fragment classes. Each nested object reads keys
 * by their position in its RESPONSE_NAMES and writes them back under the same names.
 */
object ApiPayMethodConfigImpl_ResponseAdapter {
  object ApiPayMethodConfig : Adapter<com.fenbenix.chevron.fragment.ApiPayMethodConfig> {
    /**
     * Branch numbers in fromJson are positions in this list: 0 is "availabilities", 1 is
     * "summary", 2 is "forbiddenBINs". Reordering or inserting a name without renumbering the when
     * branches sends values into the wrong field.
     */
    val RESPONSE_NAMES: List<String> = listOf("availabilities", "summary", "forbiddenBINs")

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiPayMethodConfig {
      var availabilities: List<com.fenbenix.chevron.fragment.ApiPayMethodConfig.Availability?>? = null
      var summary: List<com.fenbenix.chevron.fragment.ApiPayMethodConfig.Summary?>? = null
      var forbiddenBINs: List<String>? = null
      // Keys may arrive in any order. A repeated key overwrites the value read earlier, and any
      // result other than 0, 1 or 2 ends the loop.
      loop@ while (true) {
        when (jsonReader.XFaEJ4YbC33wPJTRFs(RESPONSE_NAMES)) {
          // toJson uses the same wrapper chain around Availability. A change on one side must be
          // copied to the other, or what is written will not read back into the same shape.
          0 -> availabilities =
              
              Adapters.V9NTIGhHpHfIy(Adapters.i02IFpfWzi4g4f8nQ(Adapters.V9NTIGhHpHfIy(Adapters.kZDwBPcSM1QPWcFcEELASOT(Availability,
              false)))).fromJson(jsonReader, customScalarAdapters)

          1 -> summary =
              
              Adapters.V9NTIGhHpHfIy(Adapters.i02IFpfWzi4g4f8nQ(Adapters.V9NTIGhHpHfIy(Adapters.kZDwBPcSM1QPWcFcEELASOT(Summary,
              false)))).fromJson(jsonReader, customScalarAdapters)

          // Unlike the two lists above, this one wraps a plain adapter directly, with no nested
          // object adapter inside.
          2 -> forbiddenBINs =
              
              Adapters.V9NTIGhHpHfIy(Adapters.i02IFpfWzi4g4f8nQ(Adapters.aEtPW0OmNPsrNMtMe2mCF44yyJ3)).fromJson(jsonReader, customScalarAdapters)

          else -> break@loop
        }
      }
      // None of the three fields has a fallback, so a key that never matched leaves that field
      // null.
      return com.fenbenix.chevron.fragment.ApiPayMethodConfig(
        availabilities = availabilities,
        summary = summary,
        forbiddenBINs = forbiddenBINs
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.fenbenix.chevron.fragment.ApiPayMethodConfig) {
      // Keys are written in RESPONSE_NAMES order, each followed by its value, so the output keeps
      // the names fromJson expects.
      writer.P73RP71JOy9ODj2bgWfL("availabilities")
      Adapters.V9NTIGhHpHfIy(Adapters.i02IFpfWzi4g4f8nQ(Adapters.V9NTIGhHpHfIy(Adapters.kZDwBPcSM1QPWcFcEELASOT(Availability,
          false)))).toJson(writer, customScalarAdapters, value.availabilities)
      writer.P73RP71JOy9ODj2bgWfL("summary")
      Adapters.V9NTIGhHpHfIy(Adapters.i02IFpfWzi4g4f8nQ(Adapters.V9NTIGhHpHfIy(Adapters.kZDwBPcSM1QPWcFcEELASOT(Summary,
          false)))).toJson(writer, customScalarAdapters, value.summary)
      writer.P73RP71JOy9ODj2bgWfL("forbiddenBINs")
      Adapters.V9NTIGhHpHfIy(Adapters.i02IFpfWzi4g4f8nQ(Adapters.aEtPW0OmNPsrNMtMe2mCF44yyJ3)).toJson(writer, customScalarAdapters, value.forbiddenBINs)
    }
  }

  object Availability : Adapter<com.fenbenix.chevron.fragment.ApiPayMethodConfig.Availability> {
    /**
     * The first five names are the same flags, at the same positions 0 to 4, as in Summary. Only
     * position 5 differs: paymentMethodType here, paymentMethodGroup there.
     */
    val RESPONSE_NAMES: List<String> = listOf("canAdd", "canPay", "canShow", "canRemove",
        "canPayInside", "paymentMethodType")

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiPayMethodConfig.Availability {
      var canAdd: Boolean? = null
      var canPay: Boolean? = null
      var canShow: Boolean? = null
      var canRemove: Boolean? = null
      var canPayInside: Boolean? = null
      var paymentMethodType: PaymentMethodType? = null
      loop@ while (true) {
        when (jsonReader.XFaEJ4YbC33wPJTRFs(RESPONSE_NAMES)) {
          0 -> canAdd = Adapters.Focj5l9ANOi.fromJson(jsonReader, customScalarAdapters)
          1 -> canPay = Adapters.Focj5l9ANOi.fromJson(jsonReader, customScalarAdapters)
          2 -> canShow = Adapters.Focj5l9ANOi.fromJson(jsonReader, customScalarAdapters)
          3 -> canRemove = Adapters.Focj5l9ANOi.fromJson(jsonReader, customScalarAdapters)
          4 -> canPayInside = Adapters.Focj5l9ANOi.fromJson(jsonReader, customScalarAdapters)
          5 -> paymentMethodType =
              com.fenbenix.chevron.type.adapter.PaymentMethodType_ResponseAdapter.readPaymentMethodType(jsonReader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Every field here falls back to Assertions.i02IFpfWzi4g4f8nQ when its key was never read.
      // That call gets the JSON key name, which here matches the Kotlin name.
      return com.fenbenix.chevron.fragment.ApiPayMethodConfig.Availability(
        canAdd = canAdd ?: Assertions.i02IFpfWzi4g4f8nQ(jsonReader, "canAdd"),
        canPay = canPay ?: Assertions.i02IFpfWzi4g4f8nQ(jsonReader, "canPay"),
        canShow = canShow ?: Assertions.i02IFpfWzi4g4f8nQ(jsonReader, "canShow"),
        canRemove = canRemove ?: Assertions.i02IFpfWzi4g4f8nQ(jsonReader, "canRemove"),
        canPayInside = canPayInside ?: Assertions.i02IFpfWzi4g4f8nQ(jsonReader, "canPayInside"),
        paymentMethodType = paymentMethodType ?: Assertions.i02IFpfWzi4g4f8nQ(jsonReader, "paymentMethodType")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.fenbenix.chevron.fragment.ApiPayMethodConfig.Availability) {
      writer.P73RP71JOy9ODj2bgWfL("canAdd")
      Adapters.Focj5l9ANOi.toJson(writer, customScalarAdapters, value.canAdd)
      writer.P73RP71JOy9ODj2bgWfL("canPay")
      Adapters.Focj5l9ANOi.toJson(writer, customScalarAdapters, value.canPay)
      writer.P73RP71JOy9ODj2bgWfL("canShow")
      Adapters.Focj5l9ANOi.toJson(writer, customScalarAdapters, value.canShow)
      writer.P73RP71JOy9ODj2bgWfL("canRemove")
      Adapters.Focj5l9ANOi.toJson(writer, customScalarAdapters, value.canRemove)
      writer.P73RP71JOy9ODj2bgWfL("canPayInside")
      Adapters.Focj5l9ANOi.toJson(writer, customScalarAdapters, value.canPayInside)
      writer.P73RP71JOy9ODj2bgWfL("paymentMethodType")
      com.fenbenix.chevron.type.adapter.PaymentMethodType_ResponseAdapter.writePaymentMethodType(writer, customScalarAdapters, value.paymentMethodType)
    }
  }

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
        when (jsonReader.XFaEJ4YbC33wPJTRFs(RESPONSE_NAMES)) {
          0 -> canAdd = Adapters.Focj5l9ANOi.fromJson(jsonReader, customScalarAdapters)
          1 -> canPay = Adapters.Focj5l9ANOi.fromJson(jsonReader, customScalarAdapters)
          2 -> canShow = Adapters.Focj5l9ANOi.fromJson(jsonReader, customScalarAdapters)
          3 -> canRemove = Adapters.Focj5l9ANOi.fromJson(jsonReader, customScalarAdapters)
          4 -> canPayInside = Adapters.Focj5l9ANOi.fromJson(jsonReader, customScalarAdapters)
          5 -> paymentMethodGroup =
              com.fenbenix.chevron.type.adapter.PaymentMethodGroupEnum_ResponseAdapter.readPaymentMethodGroupEnum(jsonReader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Same fallback rule as Availability. Every field, including paymentMethodGroup, goes
      // through Assertions.i02IFpfWzi4g4f8nQ when its key was absent.
      return com.fenbenix.chevron.fragment.ApiPayMethodConfig.Summary(
        canAdd = canAdd ?: Assertions.i02IFpfWzi4g4f8nQ(jsonReader, "canAdd"),
        canPay = canPay ?: Assertions.i02IFpfWzi4g4f8nQ(jsonReader, "canPay"),
        canShow = canShow ?: Assertions.i02IFpfWzi4g4f8nQ(jsonReader, "canShow"),
        canRemove = canRemove ?: Assertions.i02IFpfWzi4g4f8nQ(jsonReader, "canRemove"),
        canPayInside = canPayInside ?: Assertions.i02IFpfWzi4g4f8nQ(jsonReader, "canPayInside"),
        paymentMethodGroup = paymentMethodGroup ?: Assertions.i02IFpfWzi4g4f8nQ(jsonReader, "paymentMethodGroup")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.fenbenix.chevron.fragment.ApiPayMethodConfig.Summary) {
      writer.P73RP71JOy9ODj2bgWfL("canAdd")
      Adapters.Focj5l9ANOi.toJson(writer, customScalarAdapters, value.canAdd)
      writer.P73RP71JOy9ODj2bgWfL("canPay")
      Adapters.Focj5l9ANOi.toJson(writer, customScalarAdapters, value.canPay)
      writer.P73RP71JOy9ODj2bgWfL("canShow")
      Adapters.Focj5l9ANOi.toJson(writer, customScalarAdapters, value.canShow)
      writer.P73RP71JOy9ODj2bgWfL("canRemove")
      Adapters.Focj5l9ANOi.toJson(writer, customScalarAdapters, value.canRemove)
      writer.P73RP71JOy9ODj2bgWfL("canPayInside")
      Adapters.Focj5l9ANOi.toJson(writer, customScalarAdapters, value.canPayInside)
      writer.P73RP71JOy9ODj2bgWfL("paymentMethodGroup")
      // Reading goes through readPaymentMethodGroupEnum, but writing emits rawValue directly. The
      // written text is therefore rawValue, whatever the read side accepts.
      writer.ETBempILeh26PwH(value.paymentMethodGroup.rawValue)
    }
  }
}

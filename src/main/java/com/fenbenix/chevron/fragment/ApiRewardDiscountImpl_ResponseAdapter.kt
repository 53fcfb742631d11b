/*
 * Converts a reward discount between JSON and its data class, with every field optional. fromJson
 * collects the fields in any order into nullable locals and builds the object with no presence
 * checks. toJson writes all four names in a fixed order and emits null for absent values. Decimal
 * fields are handled by a scalar adapter looked up in customScalarAdapters on each read and write,
 * and enum values go through RewardDiscountType_ResponseAdapter.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.fenbenix.chevron.type.Decimal
import com.fenbenix.chevron.type.RewardDiscountType
import com.fenbenix.chevron.type.adapter.RewardDiscountType_ResponseAdapter

object ApiRewardDiscountImpl_ResponseAdapter {
  object ApiRewardDiscount : Adapter<com.fenbenix.chevron.fragment.ApiRewardDiscount> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.fenbenix.chevron.fragment.ApiRewardDiscount {
      var total: Double? = null
      var type: RewardDiscountType? = null
      var value: Double? = null
      var description: String? = null
      // A field the JSON leaves out keeps its initial null, so {"description":"x"} yields total,
      // type and value all null. Each branch index must match the position of its name in
      // RESPONSE_NAMES.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Decimal values are read through whatever adapter is registered for Decimal.type,
          // and that adapter must yield a Double.
          0 -> total =
              customScalarAdapters.responseAdapterFor<Double>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null produce a Kotlin null instead of going to the enum
          // adapter.
          1 -> type = RewardDiscountType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> value =
              customScalarAdapters.responseAdapterFor<Double>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
          3 -> description = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // No missingField checks are needed because the constructor accepts null for every field.
      return com.fenbenix.chevron.fragment.ApiRewardDiscount(
        total = total,
        type = type,
        value = value,
        description = description
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiRewardDiscount
    ) {
      // All four names are always written, so a null field still appears as an explicit null
      // rather than being omitted.
      writer.name("total")
      customScalarAdapters.responseAdapterFor<Double>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.total)

      writer.name("type")
      RewardDiscountType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)

      writer.name("value")
      customScalarAdapters.responseAdapterFor<Double>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.value)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.description)
    }

    /**
     * Reordering this list changes which when branch reads each field.
     */
    private val RESPONSE_NAMES: List<String> = listOf("total", "type", "value", "description")
  }
}

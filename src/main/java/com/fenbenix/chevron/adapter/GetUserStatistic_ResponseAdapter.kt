/*
 * Converts the GetUserStatistic response to and from Kotlin. Data wraps an optional userStatistic
 * object, and UserStatistic reads a Decimal amount and an integer count. The Decimal value goes
 * through whichever adapter customScalarAdapters holds for Decimal.type, typed as Double, so the
 * same registry has to be supplied for both reading and writing.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.GetUserStatistic
import com.fenbenix.chevron.type.Decimal

class GetUserStatistic_ResponseAdapter {

  object Data : Adapter<GetUserStatistic.Data> {
    val RESPONSE_NAMES = listOf("userStatistic")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserStatistic.Data {
      var userStatistic: GetUserStatistic.UserStatistic? = null
      // When userStatistic is absent or null, Data holds null and no error is raised.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        userStatistic = UserStatistic.obj(false).nullable().fromJson(reader, customScalarAdapters)
      }
      return GetUserStatistic.Data(
        userStatistic = userStatistic
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetUserStatistic.Data
    ) {
      writer.name("userStatistic")
      UserStatistic.obj(false).nullable().toJson(writer, customScalarAdapters, value.userStatistic)
    }
  }

  object UserStatistic : Adapter<GetUserStatistic.UserStatistic> {
    val RESPONSE_NAMES = listOf("lifetimeSpentAmount",
        "receiptCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserStatistic.UserStatistic {
      var lifetimeSpentAmount: Double? = null
      var receiptCount: Int? = null
      // Keys may arrive in any order, and each branch stores the value by its index in
      // RESPONSE_NAMES.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For {"lifetimeSpentAmount": 12.5, "receiptCount": 3}, with a Decimal adapter that
          // yields 12.5, the result is UserStatistic(12.5, 3).
          0 -> lifetimeSpentAmount = customScalarAdapters.responseAdapterFor<Double>(Decimal.type).fromJson(reader, customScalarAdapters)
          1 -> receiptCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: a missing receiptCount makes missingField raise an error instead
      // of defaulting to 0.
      return GetUserStatistic.UserStatistic(
        lifetimeSpentAmount = lifetimeSpentAmount ?: missingField(reader,
            "lifetimeSpentAmount"),
        receiptCount = receiptCount ?: missingField(reader, "receiptCount")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetUserStatistic.UserStatistic
    ) {
      writer.name("lifetimeSpentAmount")
      // The same Decimal adapter lookup is used as in fromJson, so a Double that is written reads
      // back through the matching adapter.
      customScalarAdapters.responseAdapterFor<Double>(Decimal.type).toJson(writer, customScalarAdapters, value.lifetimeSpentAmount)
      writer.name("receiptCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.receiptCount)
    }
  }
}

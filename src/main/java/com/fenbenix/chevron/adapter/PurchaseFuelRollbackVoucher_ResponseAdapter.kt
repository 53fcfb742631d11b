/*
 * Converts the JSON response holding purchaseFuelRollbackVoucher into its generated data classes
 * and back again. Data reads the outer object, whose only field may be null. It hands the nested
 * object to PurchaseFuelRollbackVoucher, which reads __typename, rewinds, and then lets
 * ApiUserRewardDataImpl_ResponseAdapter read the fragment from that same object. The rewind only
 * works because Data reaches the nested adapter through obj(true), which buffers that object
 * first. Writing follows the same order, with __typename first and the fragment data after it.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.fragment.ApiUserRewardDataImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
object PurchaseFuelRollbackVoucher_ResponseAdapter {
  object Data : Adapter<com.fenbenix.chevron.PurchaseFuelRollbackVoucher.Data> {
    val RESPONSE_NAMES: List<String> = listOf("purchaseFuelRollbackVoucher")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.PurchaseFuelRollbackVoucher.Data {
      var _purchaseFuelRollbackVoucher:
          com.fenbenix.chevron.PurchaseFuelRollbackVoucher.PurchaseFuelRollbackVoucherResult? = null
      loop@ while (true) {
        // selectName returns the key's position in RESPONSE_NAMES, so 0 means
        // purchaseFuelRollbackVoucher and any other result ends the loop. A repeated key
        // overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so its adapter can rewind. nullable() turns a JSON
          // null into null, and a missing key also leaves the field null rather than failing.
          0 -> _purchaseFuelRollbackVoucher =
              PurchaseFuelRollbackVoucher.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return com.fenbenix.chevron.PurchaseFuelRollbackVoucher.Data(
        purchaseFuelRollbackVoucher = _purchaseFuelRollbackVoucher
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.fenbenix.chevron.PurchaseFuelRollbackVoucher.Data) {
      writer.name("purchaseFuelRollbackVoucher")
      PurchaseFuelRollbackVoucher.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.purchaseFuelRollbackVoucher)
    }
  }

  object PurchaseFuelRollbackVoucher :
      Adapter<com.fenbenix.chevron.PurchaseFuelRollbackVoucher.PurchaseFuelRollbackVoucherResult> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.PurchaseFuelRollbackVoucher.PurchaseFuelRollbackVoucherResult {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment fields are read from the start of the same object
      reader.rewind()
      val apiUserRewardData =
          ApiUserRewardDataImpl_ResponseAdapter.ApiUserRewardData.readUserRewardData(reader,
          customScalarAdapters)
      return com.fenbenix.chevron.PurchaseFuelRollbackVoucher.PurchaseFuelRollbackVoucherResult(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiUserRewardData = apiUserRewardData
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.fenbenix.chevron.PurchaseFuelRollbackVoucher.PurchaseFuelRollbackVoucherResult) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No new object is begun here, so whatever the fragment adapter writes goes into the object
      // that already holds __typename.
      ApiUserRewardDataImpl_ResponseAdapter.ApiUserRewardData.writeUserRewardData(writer,
          customScalarAdapters, value.apiUserRewardData)
    }
  }
}

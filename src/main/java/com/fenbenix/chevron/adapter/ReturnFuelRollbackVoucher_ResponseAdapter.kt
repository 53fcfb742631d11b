/*
 * Converts the returnFuelRollbackVoucher mutation result to and from ReturnFuelRollbackVoucher
 * models. Data reads the top-level key and passes its object, buffered, to the
 * ReturnFuelRollbackVoucher adapter. That adapter picks out __typename, rewinds the buffered
 * object, and lets the ApiUserRewardData fragment adapter read the rest from the start. Writing
 * goes in the reverse direction, producing __typename and the fragment fields in one JSON object.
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

public class ReturnFuelRollbackVoucher_ResponseAdapter {
  public object Data : Adapter<com.fenbenix.chevron.ReturnFuelRollbackVoucher.Data> {
    public val responseNames: List<String> = listOf(
      "returnFuelRollbackVoucher"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        com.fenbenix.chevron.ReturnFuelRollbackVoucher.Data {
      // Null when the key is missing or holds JSON null, giving a Data without a voucher instead
      // of an error.
      var _returnFuelRollbackVoucher: com.fenbenix.chevron.ReturnFuelRollbackVoucher.Voucher? = null
      loop@ while (true) {
        when (reader.selectName(responseNames)) {
          // obj(true) buffers the nested object in memory so the voucher adapter's rewind can
          // replay it from the beginning.
          0 -> _returnFuelRollbackVoucher = ReturnFuelRollbackVoucher.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.fenbenix.chevron.ReturnFuelRollbackVoucher.Data(
          _returnFuelRollbackVoucher
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.ReturnFuelRollbackVoucher.Data,
    ) {
      writer.name("returnFuelRollbackVoucher")
      // Uses the same buffered, nullable wrapper as the read side, so a null voucher is written as
      // JSON null.
      ReturnFuelRollbackVoucher.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.returnFuelRollbackVoucher)
    }
  }

  public object ReturnFuelRollbackVoucher :
      Adapter<com.fenbenix.chevron.ReturnFuelRollbackVoucher.Voucher> {
    public val responseNames: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        com.fenbenix.chevron.ReturnFuelRollbackVoucher.Voucher {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(responseNames)) {
          // __typename is the only listed name, so this pass ends once selectName reports anything
          // other than index 0.
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Read the same object again from the start to parse the fragment fields
      reader.rewind()
      // Reads the reward data from the start of the same buffered object, so this pass sees
      // __typename too.
      val _rewardData = ApiUserRewardDataImpl_ResponseAdapter.ApiUserRewardData.readUserRewardData(reader,
          customScalarAdapters)
      return com.fenbenix.chevron.ReturnFuelRollbackVoucher.Voucher(
          _typename ?: missingField(reader, "__typename"),
          _rewardData
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.ReturnFuelRollbackVoucher.Voucher,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiUserRewardDataImpl_ResponseAdapter.ApiUserRewardData.RESPONSE_NAMES
      // Writes the fragment's fields after __typename into the same open object, with no nested
      // key of their own.
      ApiUserRewardDataImpl_ResponseAdapter.ApiUserRewardData.writeUserRewardData(writer,
          customScalarAdapters, value.apiUserRewardData)
    }
  }
}

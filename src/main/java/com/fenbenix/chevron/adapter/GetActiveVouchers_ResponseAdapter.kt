/*
 * Converts the JSON response data holding getActiveVouchers to and from its Kotlin data classes,
 * through three nested adapters. Data requires the getActiveVouchers object and passes it to
 * GetActiveVouchers, which reads __typename and the vouchers array, then rewinds so the container
 * fragment adapter can read the same object. Each array element goes to Voucher, which likewise
 * reads __typename and then rewinds for the voucher fragment. Rewinding depends on the obj(true)
 * buffering at both call sites, so the buffering flag and the rewind calls must change together.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.fragment.ApiActiveVoucherContainerImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiActiveVoucherImpl_ResponseAdapter

object GetActiveVouchers_ResponseAdapter {

  object Data : Adapter<com.fenbenix.chevron.GetActiveVouchers.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "getActiveVouchers"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.GetActiveVouchers.Data {
      var _getActiveVouchers: com.fenbenix.chevron.GetActiveVouchers.GetActiveVouchers? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the optional fields in the other adapters, this one is not wrapped in
          // nullable(), and an absent key leads to missingField below.
          0 -> _getActiveVouchers = GetActiveVouchers.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.fenbenix.chevron.GetActiveVouchers.Data(
        getActiveVouchers = _getActiveVouchers ?: missingField(reader, "getActiveVouchers")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.GetActiveVouchers.Data
    ) {
      writer.name("getActiveVouchers")
      GetActiveVouchers.obj(true).toJson(writer, customScalarAdapters, value.getActiveVouchers)
    }
  }

  object GetActiveVouchers : Adapter<com.fenbenix.chevron.GetActiveVouchers.GetActiveVouchers> {
    /**
     * selectName returns 0 for __typename and 1 for vouchers, matching the branches of the when
     * below.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "vouchers"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.GetActiveVouchers.GetActiveVouchers {
      var __typename: String? = null
      var vouchers: List<com.fenbenix.chevron.GetActiveVouchers.Voucher>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each array element is buffered on its own so Voucher.fromJson can rewind within that
          // element; an empty array gives an empty list, which passes the null check below.
          1 -> vouchers = Voucher.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      // Reads from the start of the same buffered object, so the fragment sees __typename and
      // vouchers again along with its own fields.
      val apiActiveVoucherContainer = ApiActiveVoucherContainerImpl_ResponseAdapter.ApiActiveVoucherContainer.fromJson(reader, customScalarAdapters)

      // For {"__typename":"T","vouchers":[]} this yields typename T, an empty vouchers list and
      // whatever the fragment read; leaving out either key ends in missingField.
      return com.fenbenix.chevron.GetActiveVouchers.GetActiveVouchers(
        __typename = __typename ?: missingField(reader, "__typename"),
        vouchers = vouchers ?: missingField(reader, "vouchers"),
        apiActiveVoucherContainer = apiActiveVoucherContainer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.GetActiveVouchers.GetActiveVouchers
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("vouchers")
      // Uses the same buffered list chain as fromJson, so each voucher is written as its own
      // nested object.
      Voucher.obj(true).list().toJson(writer, customScalarAdapters, value.vouchers)
      // From the container fragment, only pageSubtext is written back, under its own key and
      // possibly as JSON null.
      writer.name("pageSubtext")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.apiActiveVoucherContainer.pageSubtext)
    }
  }

  object Voucher : Adapter<com.fenbenix.chevron.GetActiveVouchers.Voucher> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.GetActiveVouchers.Voucher {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      // Follows the same rewind pattern as the container: the voucher fragment reads the element
      // again from its start.
      val apiActiveVoucher = ApiActiveVoucherImpl_ResponseAdapter.ApiActiveVoucher.fromJson(reader, customScalarAdapters)

      return com.fenbenix.chevron.GetActiveVouchers.Voucher(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiActiveVoucher = apiActiveVoucher
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.GetActiveVouchers.Voucher
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written inline after __typename, inside the element's own
      // object.
      ApiActiveVoucherImpl_ResponseAdapter.ApiActiveVoucher.toJson(writer, customScalarAdapters, value.apiActiveVoucher)
    }
  }
}

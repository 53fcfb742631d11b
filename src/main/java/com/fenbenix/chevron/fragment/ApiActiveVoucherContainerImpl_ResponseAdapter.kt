/*
 * Converts the active-voucher container fragment to and from JSON with Apollo's reader and writer.
 * Its only field, pageSubtext, is nullable.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ApiActiveVoucherContainerImpl_ResponseAdapter {
  object ApiActiveVoucherContainer : Adapter<com.fenbenix.chevron.fragment.ApiActiveVoucherContainer> {
    val RESPONSE_NAMES: List<String> = listOf("pageSubtext")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiActiveVoucherContainer {
      var pageSubtext: String? = null
      // The loop assigns each matched field and ends once selectName returns anything other than
      // 0. If pageSubtext never appears, it stays null.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null as well as a string.
          0 -> pageSubtext = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fenbenix.chevron.fragment.ApiActiveVoucherContainer(
        pageSubtext = pageSubtext
      )}

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiActiveVoucherContainer
    ) {
      // The name is always written, so a null value goes out as an explicit JSON null rather than
      // being left out.
      writer.name("pageSubtext")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pageSubtext)
    }
  }
}

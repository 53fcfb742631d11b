/*
 * Converts the Address fragment to and from JSON: fromJson gathers fields by name in any order,
 * then requires all four, while toJson writes them in a fixed order.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object AddressImpl_ResponseAdapter {
  /**
   * Adapter[Address]
   */
  object Address : Adapter<com.fenbenix.chevron.fragment.Address> {
    /**
     * List indexes match the when branches in fromJson, so reordering this list means renumbering
     * those branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("address", "city", "state", "zip")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.Address {
      var address: String? = null
      var city: String? = null
      var state: String? = null
      var zip: String? = null
      // A repeated name overwrites the earlier value, and the loop ends once selectName returns an
      // index outside 0..3.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> address = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> city = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> state = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> zip = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing, so after these checks the compiler treats each variable as
      // non-null at the constructor call.
      if (address == null) {
        missingField(reader, "address")
      }
      if (city == null) {
        missingField(reader, "city")
      }
      if (state == null) {
        missingField(reader, "state")
      }
      if (zip == null) {
        missingField(reader, "zip")
      }
      return com.fenbenix.chevron.fragment.Address(
        address = address,
        city = city,
        state = state,
        zip = zip
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.fragment.Address,
    ) {
      // Emits names and values only, so the caller must already have opened the enclosing object.
      writer.name("address")
      StringAdapter.toJson(writer, customScalarAdapters, value.address)
      writer.name("city")
      StringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("state")
      StringAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("zip")
      StringAdapter.toJson(writer, customScalarAdapters, value.zip)
    }
  }
}

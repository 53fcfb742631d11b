/*
 * Reads and writes the ProductPreference fragment as a JSON object whose id and name are both
 * required strings.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ProductPreferenceImpl_ResponseAdapter {
  object ProductPreference : Adapter<com.fenbenix.chevron.fragment.ProductPreference> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.fenbenix.chevron.fragment.ProductPreference {
      var id: String? = null
      var name: String? = null
      while (true) {
        // Index 0 or 1 comes from the position in RESPONSE_NAMES, and any other result ends
        // reading and triggers the required-field checks.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> {
            // missingField throws, so {"id":"p1"} without name fails at the name check instead of
            // reaching the !! below.
            if (id == null) {
              missingField(reader,"id")
            }
            if (name == null) {
              missingField(reader,"name")
            }
            return com.fenbenix.chevron.fragment.ProductPreference(id = id!!, name = name!!)
          }
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ProductPreference
    ) {
      // Only the two fields are written, always id before name, and the enclosing object must be
      // opened and closed by the caller.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    private val RESPONSE_NAMES: List<String> = listOf("id", "name")
  }
}

/*
 * Converts the security data and its nested Keys object between JSON and data classes. The outer
 * adapter reads only "keys" and hands that value to the Keys adapter. The Keys adapter is wrapped
 * with obj so the nested JSON object is opened and closed around its two string fields. Both
 * levels require their fields and fail through missingField when one is absent. The outer toJson
 * writes its field into an object the caller has already opened.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ApiSecurityImpl_ResponseAdapter {
  object ApiSecurity : Adapter<com.fenbenix.chevron.fragment.ApiSecurity> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiSecurity {
      var keys: com.fenbenix.chevron.fragment.ApiSecurity.Keys? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) wraps Keys so the adapter reads inside the nested object that follows the
          // "keys" name.
          0 -> keys = Keys.obj(false).fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // missingField returns Nothing, which lets keys pass to the non-null constructor parameter.
      if (keys == null) missingField(reader, "keys")
      return com.fenbenix.chevron.fragment.ApiSecurity(
        keys = keys
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiSecurity
    ) {
      writer.name("keys")
      // The same obj wrapper emits the nested object's braces around the two key fields.
      Keys.obj(false).toJson(writer, customScalarAdapters, value.keys)
    }

    private val RESPONSE_NAMES: List<String> = listOf("keys")
  }

  /**
   * Reads and writes the two key strings. StringAdapter does not accept null, so a key field
   * holding JSON null does not yield a value.
   */
  object Keys : Adapter<com.fenbenix.chevron.fragment.ApiSecurity.Keys> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiSecurity.Keys {
      var pciZonePublicKey: String? = null
      var inAuthInternalPublicKey: String? = null
      // The keys may arrive in either order. An index outside RESPONSE_NAMES ends the loop, and a
      // repeated name keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> pciZonePublicKey =
              StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> inAuthInternalPublicKey =
              StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both checks run after the loop, so an absent key is reported only once the whole nested
      // object has been read.
      if (pciZonePublicKey == null) missingField(reader, "pciZonePublicKey")
      if (inAuthInternalPublicKey == null) missingField(reader, "inAuthInternalPublicKey")
      return com.fenbenix.chevron.fragment.ApiSecurity.Keys(
        pciZonePublicKey = pciZonePublicKey,
        inAuthInternalPublicKey = inAuthInternalPublicKey
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiSecurity.Keys
    ) {
      writer.name("pciZonePublicKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.pciZonePublicKey)

      writer.name("inAuthInternalPublicKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.inAuthInternalPublicKey)
    }

    /**
     * Positions 0 and 1 here match the when branches in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("pciZonePublicKey",
        "inAuthInternalPublicKey")
  }
}

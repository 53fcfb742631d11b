/*
 * Converts the three-URL fragment value to and from Apollo JSON streams. fromJson reads name/value
 * pairs from an object the reader is already inside, matches each name by its position in
 * RESPONSE_NAMES, and builds the data class. toJson writes the same three names back in a fixed
 * order. Neither method opens or closes the object itself.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object ApiTermsAndPrivacyPolicyImpl_ResponseAdapter {
  object ApiTermsAndPrivacyPolicy : Adapter<com.fenbenix.chevron.fragment.ApiTermsAndPrivacyPolicy> {
    /**
     * Order matters: the indices 0, 1 and 2 in fromJson refer to positions in this list.
     */
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("privacyFileUrl", "termsFileUrl", "termsConditionsAndPrivacyPolicyFileUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiTermsAndPrivacyPolicy {
      var privacyFileUrl: String? = null
      var termsFileUrl: String? = null
      var termsConditionsAndPrivacyPolicyFileUrl: String? = null
      while (true) {
        // Any result other than 0–2 ends the loop. A name seen twice keeps its last value, and
        // names never seen leave their variable null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> privacyFileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> termsFileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> termsConditionsAndPrivacyPolicyFileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fenbenix.chevron.fragment.ApiTermsAndPrivacyPolicy(
        privacyFileUrl = privacyFileUrl,
        termsFileUrl = termsFileUrl,
        termsConditionsAndPrivacyPolicyFileUrl = termsConditionsAndPrivacyPolicyFileUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fenbenix.chevron.fragment.ApiTermsAndPrivacyPolicy) {
      // All three names are always written, with JSON null for null properties, so the output has
      // every key even when fromJson found none.
      writer.name("privacyFileUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.privacyFileUrl)

      writer.name("termsFileUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.termsFileUrl)

      writer.name("termsConditionsAndPrivacyPolicyFileUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.termsConditionsAndPrivacyPolicyFileUrl)
    }
  }
}

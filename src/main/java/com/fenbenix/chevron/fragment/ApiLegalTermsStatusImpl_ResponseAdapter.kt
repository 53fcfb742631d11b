/*
 * Converts the ApiLegalTermsStatus fragment to and from JSON, and both agreement flags are
 * required booleans. fromJson reads one name at a time into local variables, then builds the data
 * class once the reader has no more names. toJson writes the same two names in a fixed order.
 * Neither method opens or closes a JSON object, so the caller must already be inside one.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public class ApiLegalTermsStatusImpl_ResponseAdapter {
  public object ApiLegalTermsStatus : Adapter<com.fenbenix.chevron.fragment.ApiLegalTermsStatus> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "privacyPolicyAgreed",
      "termsAndConditionsAgreed",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiLegalTermsStatus {
      var privacyPolicyAgreed: Boolean? = null
      var termsAndConditionsAgreed: Boolean? = null
      while (true) {
        // The indices 0 and 1 must match the order of RESPONSE_NAMES. For
        // {"termsAndConditionsAgreed":true,"privacyPolicyAgreed":false}, selectName yields 1, then
        // 0, then a value outside the list, which ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> privacyPolicyAgreed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> termsAndConditionsAgreed =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A flag that never appeared is still null here, and missingField throws for it instead of
      // defaulting to false.
      return com.fenbenix.chevron.fragment.ApiLegalTermsStatus(
        privacyPolicyAgreed = privacyPolicyAgreed ?: missingField(reader, "privacyPolicyAgreed")
        ,
        termsAndConditionsAgreed = termsAndConditionsAgreed ?: missingField(reader, "termsAndConditionsAgreed")
        ,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.fragment.ApiLegalTermsStatus,
    ) {
      writer.name("privacyPolicyAgreed")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.privacyPolicyAgreed)
      writer.name("termsAndConditionsAgreed")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.termsAndConditionsAgreed)
    }
  }
}

/*
 * Maps ReferralProgramType to its JSON string and back, matching on rawValue.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.ReferralProgramType

/**
 * Possible referral program types.
 */
public object ReferralProgramType_ResponseAdapter : Adapter<ReferralProgramType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReferralProgramType {
    // Strings are compared exactly, including case, against each entry's rawValue. No match gives
    // UNKNOWN__, and a JSON null fails the !! check.
    val __id = reader.nextString()!!
    return ReferralProgramType.entries.find { it.rawValue == __id } ?:
        ReferralProgramType.UNKNOWN__
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReferralProgramType
  ) {
    // Emits rawValue as a bare string value under whatever name the caller has already written.
    writer.value(value.rawValue)
  }
}

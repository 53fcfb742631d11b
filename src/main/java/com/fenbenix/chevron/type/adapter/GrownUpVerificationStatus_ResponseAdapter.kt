/*
 * Converts the GrownUpVerificationStatus enum to and from its raw JSON string, for both reading
 * responses and writing values.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.GrownUpVerificationStatus

public object GrownUpVerificationStatus_ResponseAdapter : Adapter<GrownUpVerificationStatus> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GrownUpVerificationStatus {
    val rawValue = reader.nextString()!!
    // The lookup scans the entries and compares each rawValue. A string that matches no entry does
    // not fail; it becomes UNKNOWN__, so values the enum lacks still parse.
    return GrownUpVerificationStatus.entries.find { it.rawValue == rawValue }
        ?: GrownUpVerificationStatus.UNKNOWN__
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GrownUpVerificationStatus,
  ) {
    writer.value(value.rawValue)
  }
}

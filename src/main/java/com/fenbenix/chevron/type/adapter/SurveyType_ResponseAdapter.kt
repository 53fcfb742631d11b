/*
 * Converts SurveyType to and from JSON by reading the next string through SurveyType.safeValueOf
 * and writing the value's rawValue string.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.SurveyType

object SurveyType_ResponseAdapter: Adapter<SurveyType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SurveyType =
      SurveyType.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SurveyType) {
    // Writing rawValue keeps the output in the same string form that fromJson reads back.
    writer.value(value.rawValue)
  }
}

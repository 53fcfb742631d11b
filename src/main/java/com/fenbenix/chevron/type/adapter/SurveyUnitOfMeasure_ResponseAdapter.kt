/*
 * Converts SurveyUnitOfMeasure to and from JSON: the next string token goes through
 * SurveyUnitOfMeasure.safeValueOf, and writing emits rawValue.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.SurveyUnitOfMeasure

object SurveyUnitOfMeasure_ResponseAdapter: Adapter<SurveyUnitOfMeasure> {
  /**
   * A JSON null here throws at the !! assertion instead of yielding a value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SurveyUnitOfMeasure =
      SurveyUnitOfMeasure.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SurveyUnitOfMeasure,
  ) {
    writer.value(value.rawValue)
  }
}

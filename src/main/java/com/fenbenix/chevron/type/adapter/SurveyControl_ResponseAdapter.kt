/*
 * Converts SurveyControl to and from its JSON string form: reading passes the next string token to
 * SurveyControl.safeValueOf, and writing emits the value's rawValue.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.SurveyControl

object SurveyControl_ResponseAdapter: Adapter<SurveyControl> {
  /**
   * The !! means a JSON null at this position throws a NullPointerException rather than producing
   * a value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SurveyControl =
      SurveyControl.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SurveyControl) {
    writer.value(value.rawValue)
  }
}

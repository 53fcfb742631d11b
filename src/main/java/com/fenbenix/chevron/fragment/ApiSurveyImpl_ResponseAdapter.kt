/*
 * Converts a survey question and its nested option list and value settings between JSON and Kotlin
 * objects, for reading and for writing. Each adapter's fromJson reads the current object's fields
 * by name, in any order, into local nullable variables and then builds the value. ApiSurvey hands
 * options and valueConfiguration to the nested Option and ValueConfiguration adapters. toJson
 * writes the same fields back in a fixed order. A field that must not be null but is absent makes
 * the read fail instead of producing a partly filled object.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.type.SurveyControl
import com.fenbenix.chevron.type.SurveyQuestionType
import com.fenbenix.chevron.type.SurveyType
import com.fenbenix.chevron.type.SurveyUnitOfMeasure
import com.fenbenix.chevron.type.adapter.SurveyControl_ResponseAdapter
import com.fenbenix.chevron.type.adapter.SurveyQuestionType_ResponseAdapter
import com.fenbenix.chevron.type.adapter.SurveyType_ResponseAdapter
import com.fenbenix.chevron.type.adapter.SurveyUnitOfMeasure_ResponseAdapter

/**
 * Holds one adapter per object level of the survey shape: ApiSurvey at the top, with Option and
 * ValueConfiguration for its nested values.
 */
object ApiSurveyImpl_ResponseAdapter {
  object ApiSurvey : Adapter<com.fenbenix.chevron.fragment.ApiSurvey> {
    /**
     * The index of each name is the number that selectName returns and that the when branches in
     * fromJson match, so the order of this list and those branches must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf<String>(
      "id",
      "fieldId",
      "questionId",
      "question",
      "questionType",
      "points",
      "type",
      "options",
      "valueConfiguration"
    )

    /**
     * Expects the reader to be inside the survey object already; this method neither opens nor
     * closes it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiSurvey {
      var id: String? = null
      var fieldId: String? = null
      var questionId: String? = null
      var question: String? = null
      var questionType: SurveyQuestionType? = null
      var points: Int? = null
      var type: SurveyType? = null
      var options: List<com.fenbenix.chevron.fragment.ApiSurvey.Option>? = null
      var valueConfiguration: com.fenbenix.chevron.fragment.ApiSurvey.ValueConfiguration? = null
      // Loops once per recognised field; any result from selectName other than 0 to 8 ends the
      // loop through the else branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> fieldId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> questionId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> question = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> questionType = SurveyQuestionType_ResponseAdapter.readQuestionType(reader,
              customScalarAdapters)
          5 -> points = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> type = SurveyType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // options may be absent or JSON null and stays null then. When present, each array
          // element is read as an object by the Option adapter.
          7 -> options = Option.obj().list().nullable().fromJson(reader, customScalarAdapters)
          8 -> valueConfiguration = ValueConfiguration.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Each of the seven required fields falls back to missingField, which throws and names the
      // field, so an absent id, for example, stops the read. options and valueConfiguration are
      // passed through and may be null.
      return com.fenbenix.chevron.fragment.ApiSurvey(
        id = id ?: missingField(reader, "id"),
        fieldId = fieldId ?: missingField(reader, "fieldId"),
        questionId = questionId ?: missingField(reader, "questionId"),
        question = question ?: missingField(reader, "question"),
        questionType = questionType ?: missingField(reader, "questionType"),
        points = points ?: missingField(reader, "points"),
        type = type ?: missingField(reader, "type"),
        options = options,
        valueConfiguration = valueConfiguration
      )
    }

    /**
     * Writes every field, including null options and valueConfiguration, in the same order as
     * RESPONSE_NAMES. The caller must have opened the enclosing object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.fragment.ApiSurvey
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("fieldId")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldId)
      writer.name("questionId")
      StringAdapter.toJson(writer, customScalarAdapters, value.questionId)
      writer.name("question")
      StringAdapter.toJson(writer, customScalarAdapters, value.question)
      writer.name("questionType")
      SurveyQuestionType_ResponseAdapter.toJson(writer, customScalarAdapters, value.questionType)
      writer.name("points")
      IntAdapter.toJson(writer, customScalarAdapters, value.points)
      writer.name("type")
      SurveyType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("options")
      // The nullable wrapper writes JSON null for a null list; otherwise each Option is written
      // inside its own braces by obj().
      Option.obj().list().nullable().toJson(writer, customScalarAdapters, value.options)
      writer.name("valueConfiguration")
      ValueConfiguration.obj().nullable().toJson(writer, customScalarAdapters, value.valueConfiguration)
    }
  }

  /**
   * Used only through obj(), which opens and closes each option object around these field reads
   * and writes.
   */
  object Option : Adapter<com.fenbenix.chevron.fragment.ApiSurvey.Option> {
    private val RESPONSE_NAMES: List<String> = listOf<String>(
      "id",
      "label"
    )

    /**
     * Both fields are optional, so an empty object {} gives an Option with id and label both null,
     * and no field is ever reported missing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiSurvey.Option {
      var id: String? = null
      var label: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fenbenix.chevron.fragment.ApiSurvey.Option(
        id = id,
        label = label
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.fragment.ApiSurvey.Option
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
    }
  }

  /**
   * Describes the numeric range of a question: min and max are required, while control and
   * unitOfMeasure are optional enums.
   */
  object ValueConfiguration : Adapter<com.fenbenix.chevron.fragment.ApiSurvey.ValueConfiguration> {
    private val RESPONSE_NAMES: List<String> = listOf<String>(
      "control",
      "max",
      "min",
      "unitOfMeasure"
    )

    /**
     * For the input {"min":1,"max":10}, selectName returns 2 and then 1. That sets min to 1 and
     * max to 10, and leaves control and unitOfMeasure null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiSurvey.ValueConfiguration {
      var control: SurveyControl? = null
      var max: Int? = null
      var min: Int? = null
      var unitOfMeasure: SurveyUnitOfMeasure? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable wrapper lets an explicit JSON null reach the enum adapter as null instead
          // of failing.
          0 -> control = SurveyControl_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          1 -> max = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> min = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> unitOfMeasure =
              SurveyUnitOfMeasure_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Missing min or max throws through missingField, while an absent control or unitOfMeasure
      // simply stays null.
      return com.fenbenix.chevron.fragment.ApiSurvey.ValueConfiguration(
        control = control,
        max = max ?: missingField(reader, "max"),
        min = min ?: missingField(reader, "min"),
        unitOfMeasure = unitOfMeasure
      )
    }

    /**
     * Writes all four fields, so a null control or unitOfMeasure appears as JSON null instead of
     * being left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.fragment.ApiSurvey.ValueConfiguration
    ) {
      writer.name("control")
      SurveyControl_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.control)
      writer.name("max")
      IntAdapter.toJson(writer, customScalarAdapters, value.max)
      writer.name("min")
      IntAdapter.toJson(writer, customScalarAdapters, value.min)
      writer.name("unitOfMeasure")
      SurveyUnitOfMeasure_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.unitOfMeasure)
    }
  }
}

/*
 * Converts the identity verification questions fragment between JSON and its Kotlin data classes,
 * with one nested adapter per level. The top adapter reads an id and a list of questions, each
 * question is read by Question, and each question's choices are read by Choice. Every fromJson
 * gathers fields into nullable locals in whatever key order the JSON uses, then checks the
 * required ones and builds the immutable object. Every toJson writes the same keys in a fixed
 * order and passes list elements to the nested adapter, wrapped with obj and list.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object IdentityVerificationQuestionsImpl_ResponseAdapter {
  object IdentityVerificationQuestions :
      Adapter<com.fenbenix.chevron.fragment.IdentityVerificationQuestions> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.fenbenix.chevron.fragment.IdentityVerificationQuestions {
      // These locals stay null until their key is read, and a repeated key overwrites the earlier
      // value.
      var id: String? = null
      var questions: List<com.fenbenix.chevron.fragment.IdentityVerificationQuestions.Question>? = null
      while (true) {
        // selectName returns the position of the next name in RESPONSE_NAMES, so 0 and 1 follow
        // that list's order, and any other result falls to the else branch that finishes the
        // object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each array element is read as an object by the Question adapter, and obj(false) reads
          // it unbuffered.
          1 -> questions = Question.obj(false).list().fromJson(reader, customScalarAdapters)
          else -> {
            // missingField throws, so a response without id or questions fails here rather than at
            // the !! below.
            if (id == null) {
              missingField(reader,"id")
            }
            if (questions == null) {
              missingField(reader,"questions")
            }
            return com.fenbenix.chevron.fragment.IdentityVerificationQuestions(id = id!!,
                questions = questions!!)
          }
        }
      }
    }

    /**
     * No object braces are written here, so the caller, or obj() when nested, must open and close
     * the object around these fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.IdentityVerificationQuestions
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("questions")
      Question.obj(false).list().toJson(writer, customScalarAdapters, value.questions)
    }

    /**
     * Reordering this list means reordering the when branches, because they match by index.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "questions")
  }

  /**
   * Question has three required fields, id, text and choices, and one optional field, helpText.
   */
  object Question : Adapter<com.fenbenix.chevron.fragment.IdentityVerificationQuestions.Question> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.IdentityVerificationQuestions.Question {
      var id: String? = null
      var text: String? = null
      // helpText is read with NullableStringAdapter and has no missingField check, so an absent
      // key and a JSON null both give null.
      var helpText: String? = null
      var choices: List<com.fenbenix.chevron.fragment.IdentityVerificationQuestions.Choice>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> helpText = NullableStringAdapter.fromJson(reader,customScalarAdapters)
          3 -> choices = Choice.obj(false).list().fromJson(reader, customScalarAdapters)
          else -> {
            if (id == null) {
              missingField(reader,"id")
            }
            if (text == null) {
              missingField(reader,"text")
            }
            if (choices == null) {
              missingField(reader,"choices")
            }
            // For example, {"id":"q1","text":"Name?","choices":[{"id":"c1","text":"A"}]} builds a
            // Question with helpText null and one Choice, while dropping "text" throws before this
            // point.
            return com.fenbenix.chevron.fragment.IdentityVerificationQuestions.Question(id = id!!,
                text = text!!, helpText = helpText, choices = choices!!)
          }
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.IdentityVerificationQuestions.Question
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("helpText")
      // When helpText is null, JSON null is written, so the key always appears in the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.helpText)
      writer.name("choices")
      Choice.obj(false).list().toJson(writer, customScalarAdapters, value.choices)
    }

    private val RESPONSE_NAMES: List<String> = listOf("id", "text", "helpText", "choices")
  }

  /**
   * Choice is the innermost level: it has two required strings and no nested adapters.
   */
  object Choice : Adapter<com.fenbenix.chevron.fragment.IdentityVerificationQuestions.Choice> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.IdentityVerificationQuestions.Choice {
      var id: String? = null
      var text: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> {
            if (id == null) {
              missingField(reader,"id")
            }
            if (text == null) {
              missingField(reader,"text")
            }
            return com.fenbenix.chevron.fragment.IdentityVerificationQuestions.Choice(id = id!!,
                text = text!!)
          }
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.IdentityVerificationQuestions.Choice
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }

    private val RESPONSE_NAMES: List<String> = listOf("id", "text")
  }
}

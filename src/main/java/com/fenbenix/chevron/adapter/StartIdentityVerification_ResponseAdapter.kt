/*
 * Converts the JSON response of the StartIdentityVerification operation to and from its Kotlin
 * model objects through Apollo's Adapter interface. Data.fromJson reads the top-level field and
 * hands its object to StartIdentityVerification. That adapter collects __typename, rewinds the
 * same object and passes it to OnIdentityVerificationPayload, which in turn hands questionSet to
 * QuestionSet. QuestionSet rewinds once more for the IdentityVerificationQuestions fragment
 * adapter. Both rewinds rely on the nested objects being wrapped with obj(true), which buffers
 * them first. Each toJson writes fields in the same order and merges fragment fields into the
 * enclosing object.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.fragment.IdentityVerificationQuestionsImpl_ResponseAdapter
import com.fenbenix.chevron.type.GrownUpVerificationStatus
import com.fenbenix.chevron.type.adapter.GrownUpVerificationStatus_ResponseAdapter

// region responseAdapters
public object StartIdentityVerification_ResponseAdapter {
  /**
   * Reads and writes the operation's root object. If its single field is absent or JSON null,
   * startIdentityVerification is left null rather than failing.
   */
  public object Data : Adapter<com.fenbenix.chevron.StartIdentityVerification.Data> {
    public val responseNames: List<String> = listOf("startIdentityVerification")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.StartIdentityVerification.Data {
      var _startIdentityVerification: com.fenbenix.chevron.StartIdentityVerification.StartIdentityVerification? = null
      loop@ while (true) {
        // selectName returns the index of a matching name in responseNames, and any other result
        // ends the loop. If a name repeats, the last value read wins.
        when (reader.selectName(responseNames)) {
          // obj(true) buffers the whole nested object before StartIdentityVerification.fromJson
          // runs, so that adapter can rewind and read it a second time. A JSON null gives null
          // through nullable().
          0 -> _startIdentityVerification =
              StartIdentityVerification.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.fenbenix.chevron.StartIdentityVerification.Data(
        startIdentityVerification = _startIdentityVerification
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.StartIdentityVerification.Data
    ) {
      writer.name("startIdentityVerification")
      // Uses the same obj(true).nullable() chain as fromJson, so the nested object is written as
      // its own JSON object and a null model is written as JSON null.
      StartIdentityVerification.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.startIdentityVerification)
    }
  }

  /**
   * Handles the object under startIdentityVerification, combining __typename with the fields of
   * the OnIdentityVerificationPayload inline fragment read from that same JSON object.
   */
  public object StartIdentityVerification : Adapter<com.fenbenix.chevron.StartIdentityVerification.StartIdentityVerification> {
    public val responseNames: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.StartIdentityVerification.StartIdentityVerification {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Read the same object again for the inline fragment fields
      reader.rewind()
      // The fragment is parsed on every call without looking at __typename. The object must
      // therefore also contain status, or OnIdentityVerificationPayload.fromJson throws via
      // missingField.
      val _onIdentityVerificationPayload = OnIdentityVerificationPayload.fromJson(reader,
          customScalarAdapters)
      // __typename is required: if the first pass never saw it, missingField throws instead of a
      // model being built.
      return com.fenbenix.chevron.StartIdentityVerification.StartIdentityVerification(
        __typename = __typename ?: missingField(reader, "__typename"),
        onIdentityVerificationPayload = _onIdentityVerificationPayload
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.StartIdentityVerification.StartIdentityVerification
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields straight into the current object after __typename, with no
      // nested name, mirroring how fromJson reads both from one object.
      OnIdentityVerificationPayload.toJson(writer, customScalarAdapters,
          value.onIdentityVerificationPayload)
    }
  }

  /**
   * Reads the inline fragment's fields from the rewound object. For example,
   * {"status":S,"questionSet":null} gives conversationId null, status S and questionSet null.
   */
  public object OnIdentityVerificationPayload : Adapter<com.fenbenix.chevron.StartIdentityVerification.OnIdentityVerificationPayload> {
    public val fieldNames: List<String> = listOf("conversationId", "status", "questionSet")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.StartIdentityVerification.OnIdentityVerificationPayload {
      var conversationId: String? = null
      var status: GrownUpVerificationStatus? = null
      var questionSet: com.fenbenix.chevron.StartIdentityVerification.QuestionSet? = null
      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> conversationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // status has no nullable() wrapper, so the enum adapter reads it directly. It is the
          // only field here whose absence throws.
          1 -> status = GrownUpVerificationStatus_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> questionSet = QuestionSet.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.fenbenix.chevron.StartIdentityVerification.OnIdentityVerificationPayload(
        conversationId = conversationId,
        status = status ?: missingField(reader, "status"),
        questionSet = questionSet
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.StartIdentityVerification.OnIdentityVerificationPayload
    ) {
      writer.name("conversationId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.conversationId)
      writer.name("status")
      GrownUpVerificationStatus_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.status)
      writer.name("questionSet")
      // questionSet is written with the same buffered obj(true).nullable() chain used when reading
      // it.
      QuestionSet.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.questionSet)
    }
  }

  /**
   * Handles questionSet: it reads __typename first, then rewinds so the
   * IdentityVerificationQuestions fragment adapter sees the whole object. This is why
   * OnIdentityVerificationPayload wraps it with obj(true).
   */
  public object QuestionSet : Adapter<com.fenbenix.chevron.StartIdentityVerification.QuestionSet> {
    public val responseNames: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.StartIdentityVerification.QuestionSet {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // Like the inline fragment above, this fragment is read on every call regardless of
      // __typename. Which of its fields are required is decided by its own adapter.
      val _identityVerificationQuestions = IdentityVerificationQuestionsImpl_ResponseAdapter.IdentityVerificationQuestions.fromJson(reader,
          customScalarAdapters)
      return com.fenbenix.chevron.StartIdentityVerification.QuestionSet(
        __typename = __typename ?: missingField(reader, "__typename"),
        identityVerificationQuestions = _identityVerificationQuestions
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.StartIdentityVerification.QuestionSet
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Appends the fragment's fields to the same object after __typename.
      IdentityVerificationQuestionsImpl_ResponseAdapter.IdentityVerificationQuestions.toJson(writer,
          customScalarAdapters, value.identityVerificationQuestions)
    }
  }
}
// endregion responseAdapters

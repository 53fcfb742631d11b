/*
 * Converts the JSON response of the VerifyAge operation to and from the VerifyAge model classes,
 * with one Adapter object per nested selection. Reading starts at Data, which hands the
 * startAgeVerification object to StartAgeVerification. That adapter reads __typename, rewinds the
 * same object and passes it whole to OnAgeVerificationPayload, which reads the status through the
 * GrownUpVerificationStatus adapter and the optional notification through Notification. Writing
 * walks the same tree in the same order. Because StartAgeVerification rewinds, its caller must
 * wrap it with obj(true) so the object is buffered before it is read.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.VerifyAge
import com.fenbenix.chevron.type.GrownUpVerificationStatus
import com.fenbenix.chevron.type.adapter.GrownUpVerificationStatus_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UnusedImport", "ReplaceArrayOfWithLiteral", "UnnecessaryVariable",
    "SpellCheckingInspection")
class VerifyAge_ResponseAdapter {
  /**
   * @see [VerifyAge.Data]
   */
  public object Data : Adapter<VerifyAge.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("startAgeVerification")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VerifyAge.Data {
      var _startAgeVerification: VerifyAge.StartAgeVerification? = null
      // selectName returns the index of the next key found in RESPONSE_NAMES, skips any key not
      // listed there, and returns -1 once the object ends, which reaches the else branch and stops
      // the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole object so that StartAgeVerification.fromJson can call
          // rewind on it, and nullable() turns a JSON null into a null field rather than an error.
          0 -> _startAgeVerification = StartAgeVerification.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A missing startAgeVerification key leaves the field null, the same result as an explicit
      // JSON null.
      return VerifyAge.Data(
        startAgeVerification = _startAgeVerification
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VerifyAge.Data
    ) {
      writer.name("startAgeVerification")
      // The obj wrapper opens and closes the nested object, so StartAgeVerification.toJson only
      // writes its fields.
      StartAgeVerification.obj(true).nullable().toJson(writer, customScalarAdapters, value.startAgeVerification)
    }
  }

  /**
   * @see [VerifyAge.Notification]
   */
  public object Notification : Adapter<VerifyAge.Notification> {
    private val RESPONSE_NAMES: List<String> = listOf("title", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VerifyAge.Notification {
      var _title: String? = null
      var _message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Keys may arrive in any order: for {"message":"m","title":"t"} selectName yields 1, then 0,
      // then -1. Both fields are required, so a key absent from the object makes missingField
      // throw instead of building a Notification with a null value.
      return VerifyAge.Notification(
        title = _title ?: missingField(reader, "title"),
        message = _message ?: missingField(reader, "message")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VerifyAge.Notification
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }

  /**
   * @see [VerifyAge.OnAgeVerificationPayload]
   */
  public object OnAgeVerificationPayload : Adapter<VerifyAge.OnAgeVerificationPayload> {
    private val RESPONSE_NAMES: List<String> = listOf("ageVerificationStatus", "notification")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VerifyAge.OnAgeVerificationPayload {
      var _ageVerificationStatus: GrownUpVerificationStatus? = null
      var _notification: VerifyAge.Notification? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _ageVerificationStatus = GrownUpVerificationStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // This object is read unbuffered with obj(false), since Notification never rewinds. A
          // JSON null or an absent key both leave notification null.
          1 -> _notification = Notification.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return VerifyAge.OnAgeVerificationPayload(
        ageVerificationStatus = _ageVerificationStatus ?: missingField(reader, "ageVerificationStatus"),
        notification = _notification
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VerifyAge.OnAgeVerificationPayload
    ) {
      writer.name("ageVerificationStatus")
      GrownUpVerificationStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.ageVerificationStatus)

      writer.name("notification")
      Notification.obj(false).nullable().toJson(writer, customScalarAdapters, value.notification)
    }
  }

  /**
   * @see [VerifyAge.StartAgeVerification]
   */
  public object StartAgeVerification : Adapter<VerifyAge.StartAgeVerification> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VerifyAge.StartAgeVerification {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the reader back to the start of this buffered object, so the payload adapter sees
      // every key, including any passed over while looking for __typename.
      reader.rewind()
      // The payload fields sit in the same JSON object as __typename, and they are read here
      // whatever value __typename holds.
      val _onAgeVerificationPayload = OnAgeVerificationPayload.fromJson(reader, customScalarAdapters)

      return VerifyAge.StartAgeVerification(
        __typename = __typename ?: missingField(reader, "__typename"),
        onAgeVerificationPayload = _onAgeVerificationPayload
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VerifyAge.StartAgeVerification
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written first because the payload adapter adds its keys to the object already
      // opened for __typename, mirroring how fromJson read both from one object.
      OnAgeVerificationPayload.toJson(writer, customScalarAdapters, value.onAgeVerificationPayload)
    }
  }
}

/*
 * Converts the JSON response of the VerifyPhone operation to and from its model classes. Data
 * reads the optional verifyPhoneByOtp object, and VerifyPhoneByOtp reads a required
 * authTokenContainer object and a required showCompleteProfileScreen boolean. AuthTokenContainer
 * reads __typename, then rewinds and hands the same object to the ApiAuthTokenContainer fragment
 * adapter. For that rewind to work, AuthTokenContainer must be called through obj(true), which
 * buffers the object. toJson writes fields in the same order that fromJson reads them.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.VerifyPhone
import com.fenbenix.chevron.fragment.ApiAuthTokenContainer
import com.fenbenix.chevron.fragment.ApiAuthTokenContainerImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UnusedImport", "ReplaceArrayOfWithLiteral", "UnnecessaryVariable",
    "SpellCheckingInspection")
class VerifyPhone_ResponseAdapter {
  /**
   * @see [VerifyPhone.AuthTokenContainer]
   */
  public object AuthTokenContainer : Adapter<VerifyPhone.AuthTokenContainer> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VerifyPhone.AuthTokenContainer {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding relies on the object being buffered by the obj(true) wrapper in
      // VerifyPhoneByOtp, and lets the fragment adapter read the object from its first key.
      reader.rewind()
      val _apiAuthTokenContainer: ApiAuthTokenContainer =
          ApiAuthTokenContainerImpl_ResponseAdapter.ApiAuthTokenContainer.fromJson(reader, customScalarAdapters)

      return VerifyPhone.AuthTokenContainer(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiAuthTokenContainer = _apiAuthTokenContainer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VerifyPhone.AuthTokenContainer
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its own keys into the object already opened for __typename, so no name
      // precedes it.
      ApiAuthTokenContainerImpl_ResponseAdapter.ApiAuthTokenContainer.toJson(writer, customScalarAdapters, value.apiAuthTokenContainer)
    }
  }

  /**
   * @see [VerifyPhone.Data]
   */
  public object Data : Adapter<VerifyPhone.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("verifyPhoneByOtp")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VerifyPhone.Data {
      var _verifyPhoneByOtp: VerifyPhone.VerifyPhoneByOtp? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads the nested object directly without buffering, and nullable() maps a
          // JSON null to a null verifyPhoneByOtp. An absent key also gives null.
          0 -> _verifyPhoneByOtp = VerifyPhoneByOtp.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return VerifyPhone.Data(
        verifyPhoneByOtp = _verifyPhoneByOtp
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VerifyPhone.Data
    ) {
      writer.name("verifyPhoneByOtp")
      VerifyPhoneByOtp.obj(false).nullable().toJson(writer, customScalarAdapters, value.verifyPhoneByOtp)
    }
  }

  /**
   * @see [VerifyPhone.VerifyPhoneByOtp]
   */
  public object VerifyPhoneByOtp : Adapter<VerifyPhone.VerifyPhoneByOtp> {
    private val RESPONSE_NAMES: List<String> = listOf("authTokenContainer", "showCompleteProfileScreen")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VerifyPhone.VerifyPhoneByOtp {
      var _authTokenContainer: VerifyPhone.AuthTokenContainer? = null
      var _showCompleteProfileScreen: Boolean? = null
      // selectName returns 0 or 1 for the listed keys in whatever order they arrive, skips any
      // other key, and returns -1 at the end of the object, which ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no nullable() wrapper because the field is required, and obj(true) buffers
          // the object because AuthTokenContainer.fromJson rewinds it.
          0 -> _authTokenContainer = AuthTokenContainer.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _showCompleteProfileScreen = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If either key is absent from the JSON, missingField throws rather than returning an object
      // with a null field.
      return VerifyPhone.VerifyPhoneByOtp(
        authTokenContainer = _authTokenContainer ?: missingField(reader, "authTokenContainer"),
        showCompleteProfileScreen = _showCompleteProfileScreen ?: missingField(reader, "showCompleteProfileScreen")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VerifyPhone.VerifyPhoneByOtp
    ) {
      writer.name("authTokenContainer")
      AuthTokenContainer.obj(true).toJson(writer, customScalarAdapters, value.authTokenContainer)

      writer.name("showCompleteProfileScreen")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.showCompleteProfileScreen)
    }
  }
}

/*
 * Converts the renewAuthTokens mutation response to and from the UpdateToken models, going from
 * Data to RenewAuthTokens to AuthTokenContainer with its two token strings. Each fromJson collects
 * values by selectName index in a loop and builds the model afterwards, and each toJson writes the
 * same keys in list order. Only the top-level renewAuthTokens may be null, while the container and
 * both tokens are required.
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
import com.fenbenix.chevron.UpdateToken

public class UpdateToken_ResponseAdapter {
  public object AuthTokenContainer : Adapter<UpdateToken.AuthTokenContainer> {
    /**
     * selectName returns 0 for accessToken and 1 for refreshToken, which the when branches below
     * rely on.
     */
    public val RESPONSE_NAMES: List<String> = listOf("accessToken", "refreshToken")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateToken.AuthTokenContainer {
      var _accessToken: String? = null
      var _refreshToken: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both tokens must be present, so a response carrying only accessToken makes missingField
      // throw for refreshToken and a half-filled container is never built.
      return UpdateToken.AuthTokenContainer(
        accessToken = _accessToken ?: missingField(reader, "accessToken"),
        refreshToken = _refreshToken ?: missingField(reader, "refreshToken")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateToken.AuthTokenContainer
    ) {
      writer.name("accessToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
      writer.name("refreshToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
    }
  }

  public object Data : Adapter<UpdateToken.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("renewAuthTokens")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateToken.Data {
      var _renewAuthTokens: UpdateToken.RenewAuthTokens? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets renewAuthTokens be JSON null, giving a Data whose renewAuthTokens is
          // null instead of an error.
          0 -> _renewAuthTokens =
              RenewAuthTokens.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateToken.Data(
        renewAuthTokens = _renewAuthTokens
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateToken.Data
    ) {
      writer.name("renewAuthTokens")
      RenewAuthTokens.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.renewAuthTokens)
    }
  }

  public object RenewAuthTokens : Adapter<UpdateToken.RenewAuthTokens> {
    public val RESPONSE_NAMES: List<String> = listOf("authTokenContainer")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateToken.RenewAuthTokens {
      var _authTokenContainer: UpdateToken.AuthTokenContainer? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Without nullable() this field has to be a JSON object, and an absent key leaves the
          // variable null so it reaches missingField below.
          0 -> _authTokenContainer =
              AuthTokenContainer.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateToken.RenewAuthTokens(
        authTokenContainer = _authTokenContainer ?: missingField(reader, "authTokenContainer")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateToken.RenewAuthTokens
    ) {
      writer.name("authTokenContainer")
      // The container is written as a nested object with no null handling, matching the required
      // field on the read side.
      AuthTokenContainer.obj(false).toJson(writer, customScalarAdapters,
          value.authTokenContainer)
    }
  }
}

/*
 * Converts the ApiAuthTokenContainer fragment, two required strings, between JSON and its data
 * class. fromJson collects each key by its index in RESPONSE_NAMES, requires both tokens to be
 * present, and only then builds the object. toJson writes them back in the same order into an
 * object that the caller has already opened.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ApiAuthTokenContainerImpl_ResponseAdapter {
  object ApiAuthTokenContainer: Adapter<com.fenbenix.chevron.fragment.ApiAuthTokenContainer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiAuthTokenContainer {
      var _accessToken: String? = null
      var _refreshToken: String? = null
      while (true) {
        // Index 0 fills accessToken and index 1 fills refreshToken; any other selectName result
        // ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // accessToken is checked before refreshToken, so when both are absent the missingField call
      // names accessToken.
      if (_accessToken == null) {
        missingField(reader, "accessToken")
        throw NullPointerException()
      }
      val accessToken = _accessToken
      if (_refreshToken == null) {
        missingField(reader, "refreshToken")
        throw NullPointerException()
      }
      val refreshToken = _refreshToken
      return com.fenbenix.chevron.fragment.ApiAuthTokenContainer(
        accessToken = accessToken,
        refreshToken = refreshToken
      )
    }

    /**
     * Writes both keys, each time in the order accessToken then refreshToken.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiAuthTokenContainer
    ) {
      writer.name("accessToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
      writer.name("refreshToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
    }

    /**
     * The list order fixes the branch numbers used in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("accessToken", "refreshToken")
  }
}

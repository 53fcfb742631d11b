/*
 * Converts the chatbot connection query's JSON response to and from GetSupportChatConnection model
 * objects using Apollo's streaming JsonReader and JsonWriter. Data reads the top-level object and
 * passes the chatbotConnectionInfo value to ChatbotConnectionInfo, wrapped in obj(false) for
 * object framing and nullable() so that a JSON null becomes a Kotlin null. Each fromJson fills its
 * fields by index from RESPONSE_NAMES and checks required fields only after the whole object has
 * been read.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.GetSupportChatConnection

object GetSupportChatConnection_ResponseAdapter {

  object Data : Adapter<GetSupportChatConnection.Data> {
    /**
     * Order matters: selectName returns a position in this list, and the when branches below match
     * on that position.
     */
    val RESPONSE_NAMES = listOf<String>(
        "chatbotConnectionInfo"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSupportChatConnection.Data {
      var _chatbotConnectionInfo: GetSupportChatConnection.ChatbotConnectionInfo? = null
      // Each index stores one field, and any other result ends the loop, after which the obj
      // wrapper closes the object.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _chatbotConnectionInfo =
              ChatbotConnectionInfo.obj(false).nullable().fromJson(reader,
                  customScalarAdapters)
          else -> break@loop
        }
      }
      // There is no presence check, so a missing or null chatbotConnectionInfo gives a Data
      // holding null instead of an error.
      return GetSupportChatConnection.Data(_chatbotConnectionInfo)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetSupportChatConnection.Data
    ) {
      writer.name("chatbotConnectionInfo")
      ChatbotConnectionInfo.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.chatbotConnectionInfo)
    }
  }

  object ChatbotConnectionInfo : Adapter<GetSupportChatConnection.ChatbotConnectionInfo> {
    val RESPONSE_NAMES = listOf<String>(
        "conversationId",
        "token",
        "expiresIn",
        "streamUrl",
        "nearestStoreId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSupportChatConnection.ChatbotConnectionInfo {
      var _conversationId: String? = null
      var _token: String? = null
      var _expiresIn: Int? = null
      var _streamUrl: String? = null
      var _nearestStoreId: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _conversationId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _expiresIn = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _streamUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          // nearestStoreId is the only optional field, because it has no missingField check below
          // and so stays null when it is absent or null.
          4 -> _nearestStoreId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // missingField never returns, so after these checks the compiler treats the four locals as
      // non-null for the constructor. For example, a response lacking only token fails here even
      // though every other field was read.
      if (_conversationId == null) {
        missingField(reader, "conversationId")
      }
      if (_token == null) {
        missingField(reader, "token")
      }
      if (_expiresIn == null) {
        missingField(reader, "expiresIn")
      }
      if (_streamUrl == null) {
        missingField(reader, "streamUrl")
      }
      return GetSupportChatConnection.ChatbotConnectionInfo(
        conversationId = _conversationId,
        token = _token,
        expiresIn = _expiresIn,
        streamUrl = _streamUrl,
        nearestStoreId = _nearestStoreId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetSupportChatConnection.ChatbotConnectionInfo
    ) {
      writer.name("conversationId")
      StringAdapter.toJson(writer, customScalarAdapters, value.conversationId)
      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.token)
      writer.name("expiresIn")
      IntAdapter.toJson(writer, customScalarAdapters, value.expiresIn)
      writer.name("streamUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.streamUrl)
      writer.name("nearestStoreId")
      // nearestStoreId is always written, as JSON null when empty, so the output always carries
      // all five keys.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nearestStoreId)
    }
  }
}

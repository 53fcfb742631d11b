/*
 * Converts the GetCurrentUserLegalTermsStatus response between JSON and model objects. Data reads
 * the optional user field through User wrapped in obj(true), which buffers the object. User can
 * then read __typename, rewind, and let the ApiLegalTermsStatus fragment adapter parse the same
 * object again. Writing emits __typename, then the fragment's fields, into one object.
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
import com.fenbenix.chevron.GetCurrentUserLegalTermsStatus
import com.fenbenix.chevron.fragment.ApiLegalTermsStatusImpl_ResponseAdapter

class GetCurrentUserLegalTermsStatus_ResponseAdapter {
  /**
   * A null or absent user gives a null property, not an error.
   */
  object Data : Adapter<GetCurrentUserLegalTermsStatus.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "user"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCurrentUserLegalTermsStatus.Data {
      var user: GetCurrentUserLegalTermsStatus.User? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is needed because User.fromJson rewinds the reader it receives.
          0 -> user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetCurrentUserLegalTermsStatus.Data(
        user = user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCurrentUserLegalTermsStatus.Data) {
      writer.name("user")
      User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<GetCurrentUserLegalTermsStatus.User> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCurrentUserLegalTermsStatus.User {
      var __typename: String? = null

      // Keys other than __typename are skipped in this pass, leaving the fragment's fields for the
      // fragment adapter after the rewind.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // the fragment adapter reads the same object again from its start
      reader.rewind()
      val apiLegalTermsStatus = ApiLegalTermsStatusImpl_ResponseAdapter.ApiLegalTermsStatus.fromJson(reader, customScalarAdapters)

      // __typename is checked only after the fragment is parsed; if it is missing, missingField
      // throws and the parsed fragment is discarded.
      return GetCurrentUserLegalTermsStatus.User(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiLegalTermsStatus = apiLegalTermsStatus
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCurrentUserLegalTermsStatus.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiLegalTermsStatusImpl_ResponseAdapter.ApiLegalTermsStatus.toJson(writer, customScalarAdapters, value.apiLegalTermsStatus)
    }
  }
}

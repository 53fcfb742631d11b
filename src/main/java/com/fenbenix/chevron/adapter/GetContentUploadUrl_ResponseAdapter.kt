/*
 * Converts the GetContentUploadUrl response between JSON and model objects. Data reads the single
 * getContentUploadUrl field through the nested GetContentUploadUrl adapter, which yields a
 * ContentUploadUrl holding sasUrl. Nothing here rewinds, so the nested object is read in one
 * streaming pass.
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

class GetContentUploadUrl_ResponseAdapter {
  object Data : Adapter<com.fenbenix.chevron.GetContentUploadUrl.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "getContentUploadUrl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.GetContentUploadUrl.Data {
      var getContentUploadUrl: com.fenbenix.chevron.GetContentUploadUrl.ContentUploadUrl? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) streams the object without buffering it, which is enough only because
          // GetContentUploadUrl.fromJson never rewinds.
          0 -> getContentUploadUrl = GetContentUploadUrl.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.fenbenix.chevron.GetContentUploadUrl.Data(
        getContentUploadUrl = getContentUploadUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fenbenix.chevron.GetContentUploadUrl.Data) {
      writer.name("getContentUploadUrl")
      GetContentUploadUrl.obj(false).nullable().toJson(writer, customScalarAdapters, value.getContentUploadUrl)
    }
  }

  /**
   * Inside this class the simple name GetContentUploadUrl means this adapter object, so the
   * operation's model types are written with the full package name.
   */
  object GetContentUploadUrl : Adapter<com.fenbenix.chevron.GetContentUploadUrl.ContentUploadUrl> {
    val RESPONSE_NAMES: List<String> = listOf(
      "sasUrl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.GetContentUploadUrl.ContentUploadUrl {
      var sasUrl: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> sasUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // sasUrl is required: if the object ends without it, missingField throws instead of building
      // a model with no URL.
      return com.fenbenix.chevron.GetContentUploadUrl.ContentUploadUrl(
        sasUrl = sasUrl ?: missingField(reader, "sasUrl")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fenbenix.chevron.GetContentUploadUrl.ContentUploadUrl) {
      writer.name("sasUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.sasUrl)
    }
  }
}

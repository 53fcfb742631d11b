/*
 * Converts the getSigfiles response between JSON and GetSigFiles models. Data reads an optional
 * getSigfiles object, and GetSigfiles reads its single required encryptedBody string.
 * encryptedBody is kept as the raw string, and nothing in these adapters decodes it.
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
import com.fenbenix.chevron.GetSigFiles

object GetSigFiles_ResponseAdapter {
  object Data : Adapter<GetSigFiles.Data> {
    val responseNames: List<String> = listOf("getSigfiles")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSigFiles.Data {
      var getSigfiles: GetSigFiles.GetSigfiles? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // An absent key and a JSON null both leave getSigfiles null, so callers of Data must
          // handle a missing object.
          0 -> getSigfiles = GetSigfiles.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetSigFiles.Data(
        getSigfiles = getSigfiles
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSigFiles.Data
    ) {
      writer.name("getSigfiles")
      // A null getSigfiles is written as a JSON null under the key, not omitted.
      GetSigfiles.obj().nullable().toJson(writer, customScalarAdapters,
          value.getSigfiles)
    }
  }

  object GetSigfiles : Adapter<GetSigFiles.GetSigfiles> {
    val responseNames: List<String> = listOf("encryptedBody")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSigFiles.GetSigfiles {
      var encryptedBody: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> encryptedBody = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the object lacked encryptedBody, missingField throws rather than returning a payload
      // without it.
      return GetSigFiles.GetSigfiles(
        encryptedBody = encryptedBody ?: missingField(reader, "encryptedBody")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSigFiles.GetSigfiles
    ) {
      writer.name("encryptedBody")
      // Writing mirrors reading: the key, then the string unchanged.
      StringAdapter.toJson(writer, customScalarAdapters, value.encryptedBody)
    }
  }
}

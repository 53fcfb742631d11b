/*
 * Describes a GraphQL query that passes one String variable, inAuthPayload, and reads back a
 * single encryptedBody string. serializeVariables writes the variable. The adapter from adapter()
 * turns the response into Data, whose getSigfiles entry is null when the server returns null for
 * that field.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetSigFiles_ResponseAdapter

data class GetSigFiles(
  val inAuthPayload: String
) : Query<GetSigFiles.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean)
  {
    writer.name("inAuthPayload")
    // StringAdapter writes the value as a JSON string; the non-null parameter matches String! in
    // the document.
    StringAdapter.toJson(writer, customScalarAdapters, inAuthPayload)
  }

  override fun adapter(): ObjectAdapter<Data> = GetSigFiles_ResponseAdapter.Data.obj(false)

  data class Data(
    val getSigfiles: GetSigfiles?
  ) : Query.Data

  /**
   * Named after the server field getSigfiles, whose casing differs from the operation name.
   * encryptedBody is non-null, so a payload without it cannot be built.
   */
  data class GetSigfiles(
    val encryptedBody: String
  )
  companion object {
    private val Companion.OPERATION_ID: String
      get() = "0c8dd490edda03fdfa494ef87cd4118c842273f8618c6fab1841ce8f1f922907"

    private val Companion.OPERATION_NAME: String
      get() = "GetSigFiles"

    private val Companion.OPERATION_DOCUMENT: String
      get() = "query GetSigFiles(\$inAuthPayload: String!) { getSigfiles(inAuthPayload: \$inAuthPayload) { encryptedBody } }"
  }

}

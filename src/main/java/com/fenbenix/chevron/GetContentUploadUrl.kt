/*
 * Describes one GraphQL query that sends an UploadContentParamsInput and reads back a single
 * sasUrl string. The client takes the document text, name and id from the companion constants. It
 * calls serializeVariables to write the input as the "input" variable, then decodes the reply
 * through the response adapter into Data and ContentUploadUrl. Equality and hashing rest only on
 * input, so two queries built from equal inputs compare equal.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetContentUploadUrl_ResponseAdapter
import com.fenbenix.chevron.type.UploadContentParamsInput
import com.fenbenix.chevron.type.adapter.UploadContentParamsInput_InputAdapter

class GetContentUploadUrl(
  val input: UploadContentParamsInput,
) : Query<GetContentUploadUrl.Data> {
  override fun id() = OPERATION_ID
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  override fun document() = OPERATION_DOCUMENT

  override fun name() = OPERATION_NAME

  /**
   * Always writes the input key, since the document declares $input as non-null
   * (UploadContentParamsInput!); withDefaultValues is not consulted here.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    UploadContentParamsInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetContentUploadUrl) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode() = input.hashCode()

  override fun adapter(): ObjectAdapter<Data> =
      GetContentUploadUrl_ResponseAdapter.Data.obj(false)

  override fun toString() = "GetContentUploadUrl(input=$input)"

  /**
   * getContentUploadUrl is typed nullable, so callers must handle a reply that carries no
   * ContentUploadUrl.
   */
  data class Data(
    val getContentUploadUrl: ContentUploadUrl?,
  ) : Query.Data

  data class ContentUploadUrl(
    val sasUrl: String,
  ) {
    // Printed under the GraphQL type name of the field.
    override fun toString() = "GetContentUploadUrl(sasUrl=$sasUrl)"
  }

  companion object {
    const val OPERATION_ID: String =
        "1e301a94995a3a064aa87ad545b03ab4ff9a68e8c2ca319e7298fde7b42deec3"

    const val OPERATION_NAME: String = "GetContentUploadUrl"

    val OPERATION_DOCUMENT: String =
        "query GetContentUploadUrl(${'$'}input: UploadContentParamsInput!) { getContentUploadUrl(input: ${'$'}input) { sasUrl } }"
  }
}

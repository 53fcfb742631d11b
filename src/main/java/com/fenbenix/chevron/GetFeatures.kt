/*
 * Describes a GraphQL query for feature availabilities that takes an optional FeaturesInput.
 * Wrapping the input in Optional lets callers either leave the variable out or send it, possibly
 * as null. serializeVariables turns that choice into JSON, and the response adapter builds
 * Features from __typename and the ApiFeatures fragment. Equality and hashing follow input, so a
 * query with Absent input and one with Present(null) input are not equal.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.adapter.GetFeatures_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiFeatures
import com.fenbenix.chevron.type.FeaturesInput
import com.fenbenix.chevron.type.adapter.FeaturesInput_InputAdapter

class GetFeatures(
  val input: Optional<FeaturesInput?>,
) : Query<GetFeatures.Data> {
  override fun id() = OPERATION_ID
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  override fun document() = OPERATION_DOCUMENT

  override fun name() = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // When input is Optional.Absent the key is skipped entirely, so the request carries no input
    // variable. A Present(null) still writes "input": null, which nullable() permits and present()
    // unwraps before writing.
    if (input is Optional.Present) {
      writer.name("input")
      FeaturesInput_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, input)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetFeatures) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode() = input.hashCode()

  override fun adapter(): ObjectAdapter<Data> =
      GetFeatures_ResponseAdapter.Data.obj(false)

  override fun toString() = "GetFeatures(input=$input)"

  /**
   * features is typed nullable, so callers must handle a reply without a Features value.
   */
  data class Data(
    val features: Features?,
  ) : Query.Data

  data class Features(
    val __typename: String,
    val apiFeatures: ApiFeatures,
  )

  companion object {
    const val OPERATION_ID: String =
        "eca2c96e08e130c3232d3f9547e0b31aa74c1228149a3e9cfe41f5c00c34de1c"

    const val OPERATION_NAME: String = "GetFeatures"

    val OPERATION_DOCUMENT: String =
        "query GetFeatures(${'$'}input: FeaturesInput) { features(input: ${'$'}input) { __typename ...ApiFeatures } }  fragment ApiFeatures on Features { availabilities { featureType available } }"
  }
}

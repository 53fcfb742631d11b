/*
 * Defines a GraphQL query, with no variables, that selects the single scalar field
 * getBrainTreeClientToken. The generated response adapter parses the JSON into Data. Having no
 * variables, the query serializes none, and any two instances compare equal by class alone.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetBrainTreeClientToken_ResponseAdapter

class GetBrainTreeClientToken : Query<GetBrainTreeClientToken.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean)
      {
  }

  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  override fun adapter(): ObjectAdapter<Data> = GetBrainTreeClientToken_ResponseAdapter.Data.obj(false)

  override fun id(): String = "feb04c082b372745ab2a707566eb9055c31f1b812e5c638e332c0a0f6ff9a764"

  override fun document(): String = DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The token is a nullable String, so callers must handle a null value before using it.
   */
  class Data(
    val getBrainTreeClientToken: String?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) return false
      if (this.getBrainTreeClientToken != other.getBrainTreeClientToken) return false
      return true
    }

    /**
     * A null token hashes to 0, consistent with equals treating two null tokens as equal.
     */
    override fun hashCode(): Int = getBrainTreeClientToken?.hashCode() ?: 0

    override fun toString(): String = "Data(getBrainTreeClientToken=$getBrainTreeClientToken)"
  }

  companion object {
    const val OPERATION_NAME: String = "GetBrainTreeClientToken"

    val DOCUMENT: String = "query GetBrainTreeClientToken { getBrainTreeClientToken }"
  }
}

/*
 * Defines a GraphQL query, with no variables, for bimAgreement, which yields a state flag and an
 * optional agreement URL. The generated response adapter parses the JSON into Data, and
 * bimAgreement is null when the response gives none. Since there are no variables,
 * serializeVariables writes nothing and all instances of the query compare equal. The query text
 * and name come from the companion constants.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetBimAgreement_ResponseAdapter

class GetBimAgreement : Query<GetBimAgreement.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
  }

  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  override fun adapter(): ObjectAdapter<Data> = GetBimAgreement_ResponseAdapter.Data.obj(false)

  override fun id(): String = "6f220fc01a662d581f0e198d27bd344e1843ae45581c8504ce9b0ca6fc2a425b"

  override fun document(): String = DOCUMENT

  override fun name(): String = OPERATION_NAME

  class Data(
    val bimAgreement: BimAgreement?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) return false
      if (this.bimAgreement != other.bimAgreement) return false
      return true
    }

    /**
     * A missing agreement hashes to 0, matching equals, which treats two null agreements as equal.
     */
    override fun hashCode(): Int = bimAgreement?.hashCode() ?: 0

    override fun toString(): String = "Data(bimAgreement=$bimAgreement)"
  }

  /**
   * state is non-null whenever an agreement is present, while agreementUrl may still be null on
   * its own.
   */
  class BimAgreement(
    val state: Boolean,
    val agreementUrl: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is BimAgreement) return false
      if (this.state != other.state) return false
      if (this.agreementUrl != other.agreementUrl) return false
      return true
    }

    override fun hashCode(): Int {
      var result = state.hashCode()
      // A null URL adds 0, so an agreement with state true and no URL hashes to 31 times the hash
      // of true.
      result = 31 * result + (agreementUrl?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "BimAgreement(state=$state, agreementUrl=$agreementUrl)"
  }

  companion object {
    const val OPERATION_NAME: String = "GetBimAgreement"

    val DOCUMENT: String = "query GetBimAgreement { bimAgreement { state agreementUrl } }"
  }
}

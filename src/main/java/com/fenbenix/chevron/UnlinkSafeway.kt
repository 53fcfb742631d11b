/*
 * Defines a GraphQL mutation with no variables that unlinks the linked rewards card and returns
 * one Boolean result. adapter() parses that result into Data, and because the class holds no
 * state, equality is by class alone.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.UnlinkSafeway_ResponseAdapter

class UnlinkSafeway :
    Mutation<UnlinkSafeway.Data> {
  /**
   * With no properties to compare, any two instances count as equal, and hashCode matches that by
   * hashing the class.
   */
  override fun equals(other: Any?): Boolean = other!=null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  // This mutation has no variables to write.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
  }

  override fun name(): String = "UnlinkSafeway"
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun adapter(): ObjectAdapter<Data> =
      UnlinkSafeway_ResponseAdapter.Data.obj()

  override fun id(): String =
      "ca2fcc8003973512c8ae8df9a339cb773a99ce7775b267b52e52dade58ed3895"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The mutation field is a scalar with no sub-selection, so Data holds the non-null Boolean
   * directly.
   */
  data class Data(
    val unlinkSafewayRewardsCard: Boolean,
  ) : Mutation.Data

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "mutation UnlinkSafeway { unlinkSafewayRewardsCard }"
  }
}

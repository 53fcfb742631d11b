/*
 * Describes a GraphQL mutation for Apollo that takes no variables. It returns a nullable
 * confirmBimAgreement object with a success flag, which its generated response adapter parses into
 * Data.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.ConfirmBimAgreement_ResponseAdapter

class ConfirmBimAgreement : Mutation<ConfirmBimAgreement.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * With no fields to compare, any two instances are equal, and hashCode uses the class so that
   * equal instances hash alike.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  /**
   * Left empty because the operation document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
  }

  override fun adapter(): ObjectAdapter<Data> = ConfirmBimAgreement_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  companion object {
    const val OPERATION_ID: String = "94faf78bfd1bb656f67ba62552f4c2feab6aeaa28751ce79ee1218c079f2bf9b"

    val OPERATION_DOCUMENT: String
      get() = "mutation ConfirmBimAgreement { confirmBimAgreement { success } }"

    const val OPERATION_NAME: String = "ConfirmBimAgreement"
  }

  data class Data(
    val confirmBimAgreement: ConfirmBimAgreement?,
  ) : Mutation.Data {
    override fun toString(): String = "Data(confirmBimAgreement=$confirmBimAgreement)"
  }

  /**
   * Inside the operation, this nested name shadows the outer class, so Data.confirmBimAgreement
   * refers to this result type.
   */
  data class ConfirmBimAgreement(
    val success: Boolean,
  ) {
    override fun toString(): String = "ConfirmBimAgreement(success=$success)"
  }
}

/*
 * Describes one GraphQL mutation for Apollo. It carries a CompleteProfileInput and writes it as
 * the single variable named input. The reply is parsed by the generated response adapter into
 * Data, whose nullable completeProfile holds a success flag. Because this is a data class, two
 * operations are equal when their inputs are equal.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.CompleteProfile_ResponseAdapter
import com.fenbenix.chevron.type.CompleteProfileInput
import com.fenbenix.chevron.type.adapter.CompleteProfileInput_InputAdapter

data class CompleteProfile(val input: CompleteProfileInput) : Mutation<CompleteProfile.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * withDefaultValues is ignored: the field name is written first, then the input is serialized as
   * an object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    CompleteProfileInput_InputAdapter.obj().toJson(writer, customScalarAdapters, input)
  }

  override fun adapter(): ObjectAdapter<Data> = CompleteProfile_ResponseAdapter.Data.obj()

  /**
   * The schema's Mutation type is fully qualified because the bare name Mutation here refers to
   * Apollo's imported interface.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun toString(): String = "CompleteProfile(input=$input)"

  companion object {
    const val OPERATION_ID: String = "77cedcb8f52a5e185dd0607b2817a41e20ebf54ec5d646eaeb8cf83778e7aa28"

    val OPERATION_DOCUMENT: String
      get() = "mutation CompleteProfile(${'$'}input: CompleteProfileInput!) { completeProfile(input: ${'$'}input) { success } }"

    const val OPERATION_NAME: String = "CompleteProfile"
  }

  data class Data(
    val completeProfile: CompleteProfile?,
  ) : Mutation.Data {
    override fun toString(): String = "Data(completeProfile=$completeProfile)"
  }

  /**
   * Inside the operation, this nested name shadows the outer class, so Data.completeProfile has
   * this result type.
   */
  data class CompleteProfile(
    val success: Boolean,
  ) {
    override fun toString(): String = "CompleteProfile(success=$success)"
  }
}

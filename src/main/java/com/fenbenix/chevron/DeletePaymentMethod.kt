package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.DeletePaymentMethod_ResponseAdapter

data class DeletePaymentMethod(
  val payMethodGUID: String,
) : Mutation<DeletePaymentMethod.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The key must match the $input variable, typed String!, in OPERATION_DOCUMENT.
    writer.name("input")
    StringAdapter.toJson(writer, customScalarAdapters, payMethodGUID)
  }

  override fun adapter(): ObjectAdapter<Data> = DeletePaymentMethod_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * deletePaymentMethodById is nullable, so a null result must be handled separately from false.
   */
  data class Data(
    val deletePaymentMethodById: Boolean?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "268d52b811c1e75879f588f3e5e66c0dacb27c4e3ac609147f37f5cf8a10ebf0"

    val OPERATION_NAME: String = "DeletePaymentMethod"

    val OPERATION_DOCUMENT: String =
        "mutation DeletePaymentMethod(${'$'}input: String!) { deletePaymentMethodById(input: ${'$'}input) }"
  }
}

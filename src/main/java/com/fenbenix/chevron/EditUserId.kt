package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.EditUserId_ResponseAdapter
import com.fenbenix.chevron.type.UpdateUserIdentifierInputType
import com.fenbenix.chevron.type.adapter.UpdateUserIdentifierInputType_InputAdapter

data class EditUserId(
  val updateUserIdentifierInputType: UpdateUserIdentifierInputType,
) : Mutation<EditUserId.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The key must match the $input variable, typed UpdateUserIdentifierInputType!, in OPERATION_DOCUMENT.
    writer.name("input")
    UpdateUserIdentifierInputType_InputAdapter.obj(false).toJson(writer, customScalarAdapters,
        updateUserIdentifierInputType)
  }

  override fun adapter(): ObjectAdapter<Data> = EditUserId_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * editUserIdentifier is nullable, so a null result must be handled separately from false.
   */
  data class Data(
    val editUserIdentifier: Boolean?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "a2c53aaab6f2d165e661ed7b130fe8ebda98075d27d0084a2922f47ba181598b"

    val OPERATION_NAME: String = "EditUserId"

    val OPERATION_DOCUMENT: String =
        "mutation EditUserId(${'$'}input: UpdateUserIdentifierInputType!) { editUserIdentifier(input: ${'$'}input) }"
  }
}

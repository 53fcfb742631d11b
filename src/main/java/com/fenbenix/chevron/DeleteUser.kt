package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.DeleteUser_ResponseAdapter

data class DeleteUser(
  val refreshToken: String,
) : Mutation<DeleteUser.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The key must match the $refreshToken variable, typed String!, in OPERATION_DOCUMENT.
    writer.name("refreshToken")
    StringAdapter.toJson(writer, customScalarAdapters, refreshToken)
  }

  override fun adapter(): ObjectAdapter<Data> = DeleteUser_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * deleteAccount is nullable, so a null result must be handled separately from false.
   */
  data class Data(
    val deleteAccount: Boolean?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "d4ce88553c128e8eb25cd02066d63f5ca56c46d5c43fcd50d918938aa15a2a1a"

    val OPERATION_NAME: String = "DeleteUser"

    val OPERATION_DOCUMENT: String =
        "mutation DeleteUser(${'$'}refreshToken: String!) { deleteAccount(input: { refreshToken: ${'$'}refreshToken }) }"
  }
}

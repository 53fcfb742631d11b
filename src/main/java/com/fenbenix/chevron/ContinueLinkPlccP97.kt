package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.ContinueLinkPlccP97_ResponseAdapter
import com.fenbenix.chevron.type.ContinueLinkPlccInput
import com.fenbenix.chevron.type.adapter.ContinueLinkPlccInput_InputAdapter

data class ContinueLinkPlccP97(
  val input: ContinueLinkPlccInput,
) : Mutation<ContinueLinkPlccP97.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The key must match the $input variable, typed ContinueLinkPlccInput!, in OPERATION_DOCUMENT.
    writer.name("input")
    ContinueLinkPlccInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
  }

  override fun adapter(): ObjectAdapter<Data> = ContinueLinkPlccP97_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * continueLinkPlcc is null when the server returns null for that field.
   */
  data class Data(
    val continueLinkPlcc: ContinueLinkPlcc?,
  ) : Mutation.Data

  data class ContinueLinkPlcc(
    val success: Boolean,
  )

  companion object {
    const val OPERATION_ID: String = "6759dfde3fe4b234f63d3b016073a0dff516677bb638f6ac5876ee0ecc889c6b"

    val OPERATION_NAME: String = "ContinueLinkPlccP97"

    val OPERATION_DOCUMENT: String =
        "mutation ContinueLinkPlccP97(${'$'}input: ContinueLinkPlccInput!) { continueLinkPlcc(input: ${'$'}input) { success } }"
  }
}

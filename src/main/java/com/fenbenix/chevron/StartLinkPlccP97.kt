/*
 * Defines a GraphQL mutation that begins linking a PLCC account. The StartLinkPlccInput is written
 * as the single "input" variable, and the reply is read through StartLinkPlccP97_ResponseAdapter
 * into Data. Data carries a nullable startLinkPlcc result that holds a reference number and a list
 * of phone strings.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.StartLinkPlccP97_ResponseAdapter
import com.fenbenix.chevron.type.StartLinkPlccInput
import com.fenbenix.chevron.type.adapter.StartLinkPlccInput_InputAdapter

data class StartLinkPlccP97(
  val input: StartLinkPlccInput,
) : Mutation<StartLinkPlccP97.Data> {
  override fun id(): String = OPERATION_ID
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // Writes the field name of the "input" variable
    writer.name("input")
    // The value follows the name written above, and the adapter writes the fields inside
    // StartLinkPlccInput.
    StartLinkPlccInput_InputAdapter.obj(false).toJson(writer,
        customScalarAdapters, value = input)
  }

  override fun adapter(): ObjectAdapter<Data> = StartLinkPlccP97_ResponseAdapter.Data.obj(false)

  companion object {
    const val OPERATION_ID: String = "4ed148e75fe664338ad0084c384c281e0fefa77315deb9424ac8c30dcaad5876"

    const val OPERATION_NAME: String = "StartLinkPlccP97"

    val OPERATION_DOCUMENT: String
      get() = "mutation StartLinkPlccP97(${'$'}input: StartLinkPlccInput!) { startLinkPlcc(input: ${'$'}input) { phones referenceNumber } }"
  }

  data class Data(
    val startLinkPlcc: StartLinkPlcc?,
  ) : Mutation.Data

  data class StartLinkPlcc(
    val referenceNumber: String,
    val phones: List<String>,
  ) {
    // Hashed and printed with phones first, unlike the constructor order
    override fun hashCode(): Int = phones.hashCode() * 31 + referenceNumber.hashCode()

    override fun toString(): String = "StartLinkPlcc(phones=$phones, referenceNumber=$referenceNumber)"
  }
}

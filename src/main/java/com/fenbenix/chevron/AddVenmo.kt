/*
 * Defines the GraphQL mutation that links a Venmo account, built on Apollo's Mutation contract.
 * The caller supplies a LinkVenmoInput, which serializeVariables writes under the "input"
 * variable. Apollo sends OPERATION_DOCUMENT or OPERATION_ID, then reads the reply through the
 * generated response adapter into Data. The nested payload carries __typename plus the
 * ApiPayMethod fragment fields.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.AddVenmo_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiPayMethod
import com.fenbenix.chevron.type.LinkVenmoInput
import com.fenbenix.chevron.type.adapter.LinkVenmoInput_InputAdapter

data class AddVenmo(
  val input: LinkVenmoInput,
) : Mutation<AddVenmo.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  // Writes the operation variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    // The variable name must be written before its value, so these two calls stay in this order;
    // obj(false) wraps the input adapter so it writes an object.
    LinkVenmoInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
  }

  /**
   * Parsing starts from a root field named "data", typed as the schema's Mutation type.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun adapter(): ObjectAdapter<Data> = AddVenmo_ResponseAdapter.Data.obj(false)

  override fun document(): String = OPERATION_DOCUMENT

  data class Data(
    val addVenmo: AddVenmo?,
  ) : Mutation.Data

  /**
   * Mirrors the selection set: __typename, then the fields spread from the ApiPayMethod fragment.
   */
  data class AddVenmo(
    val __typename: String,
    val apiPayMethod: ApiPayMethod,
  )

  companion object {
    const val OPERATION_ID: String = "9c88c4e0da6b4ebf92c8b9bc62aa736534352ecc0321d3212d67595644ba957a"

    val OPERATION_NAME: String = "AddVenmo"

    /**
     * ${'$'} yields a literal dollar sign, since a bare $ would start a Kotlin string template.
     * The fragment definition follows the operation in the same string.
     */
    val OPERATION_DOCUMENT: String =
        "mutation AddVenmo(${'$'}input: LinkVenmoInput!) { addVenmo(input: ${'$'}input) { __typename ...ApiPayMethod } }  fragment ApiPayMethod on UserPaymentMethodType { id paymentMethodType paymentMethodDetails isDefault balance expDate isExpired isFullCardNumberAvailable }"
  }
}

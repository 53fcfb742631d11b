/*
 * Describes a GraphQL mutation that links a rewards card from one input object and reads back only
 * a Boolean result. Variables go out through serializeVariables, the operation is identified by
 * document() or id(), and adapter() decodes the reply into Data.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.adapter.LinkSafeway_ResponseAdapter
import com.fenbenix.chevron.type.LinkSafewayRewardsCardInput
import com.fenbenix.chevron.type.adapter.LinkSafewayRewardsCardInput_InputAdapter

data class LinkSafeway(
  val input: LinkSafewayRewardsCardInput
) : Mutation<LinkSafeway.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    // The key "input" has to match the $input variable in OPERATION_DOCUMENT, or the server will
    // not bind the value.
    LinkSafewayRewardsCardInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
  }

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun adapter(): ObjectAdapter<Data> =
      LinkSafeway_ResponseAdapter.Data.obj(false)

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The mutation selects a scalar, so Data holds the Boolean directly with no nested object or
   * fragment. Unlike the object results of the other mutations here, it is non-null.
   */
  data class Data(
    val linkSafewayRewardsCard: Boolean
  ) : Mutation.Data

  companion object {
    val OPERATION_ID: String = "4b28dc2376d57550b9a48ffc97099984a877246721110dc35160fe715e48edc7"

    val OPERATION_DOCUMENT: String = "mutation LinkSafeway(\$input: LinkSafewayRewardsCardInput!) { linkSafewayRewardsCard(input: \$input) }"

    val OPERATION_NAME: String = "LinkSafeway"
  }
}

/*
 * Describes the GraphQL mutation that sends a RenewAuthTokensInput and receives a new access and
 * refresh token pair. serializeVariables writes the input under "input", which matches $input in
 * OPERATION_DOCUMENT, and adapter() turns the reply into Data. The result nests three levels: Data
 * holds a nullable renewAuthTokens, while its authTokenContainer and both token strings are
 * non-null.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.UpdateToken_ResponseAdapter
import com.fenbenix.chevron.type.RenewAuthTokensInput
import com.fenbenix.chevron.type.adapter.RenewAuthTokensInput_InputAdapter

data class UpdateToken(
  val input: RenewAuthTokensInput
) : Mutation<UpdateToken.Data> {
  override fun id(): String = OPERATION_ID
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    RenewAuthTokensInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
  }

  override fun adapter(): ObjectAdapter<Data> = UpdateToken_ResponseAdapter.Data.obj(false)

  data class Data(
    val renewAuthTokens: RenewAuthTokens?
  ) : Mutation.Data

  /**
   * Unlike the outer field, authTokenContainer is non-null, so a present renewAuthTokens always
   * carries both tokens.
   */
  data class RenewAuthTokens(
    val authTokenContainer: AuthTokenContainer
  )

  data class AuthTokenContainer(
    val accessToken: String,
    val refreshToken: String
  )

  companion object {
    /**
     * The operation is named UpdateToken, as in OPERATION_NAME, but the root field it selects is
     * renewAuthTokens, which is the name of Data's property.
     */
    val OPERATION_DOCUMENT: String =
        "mutation UpdateToken(\$input: RenewAuthTokensInput!) { renewAuthTokens(input: \$input) { authTokenContainer { accessToken refreshToken } } }"

    val OPERATION_ID: String =
        "874b7d54a7fd9802c36d9f2f0d80892262d1649d67fe09d608f81de85d7250b0"

    val OPERATION_NAME: String = "UpdateToken"
  }
}

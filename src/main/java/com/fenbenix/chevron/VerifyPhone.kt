/*
 * Defines a GraphQL mutation that submits a VerifyPhoneByOtpInput to verifyPhoneByOtp and returns
 * an auth token container plus a showCompleteProfileScreen flag. The input is written under the
 * "input" variable that QUERY_DOCUMENT declares. The adapter from VerifyPhone_ResponseAdapter
 * builds Data, VerifyPhoneByOtp and AuthTokenContainer from the reply. Instances are equal and
 * hash alike whenever their inputs are equal.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.VerifyPhone_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiAuthTokenContainer
import com.fenbenix.chevron.type.VerifyPhoneByOtpInput
import com.fenbenix.chevron.type.adapter.VerifyPhoneByOtpInput_InputAdapter

class VerifyPhone(
  val input: VerifyPhoneByOtpInput
) : Mutation<VerifyPhone.Data> {

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The name must match $input in QUERY_DOCUMENT, and the input adapter then writes the whole
    // input object as its value.
    writer.name("input")
    VerifyPhoneByOtpInput_InputAdapter.obj(
        false).toJson(writer, customScalarAdapters, input)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is VerifyPhone &&
      input == other.input
  }

  override fun hashCode(): Int {
    return input.hashCode()
  }

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun adapter(): ObjectAdapter<Data> =
      VerifyPhone_ResponseAdapter.Data.obj(
      false)

  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun toString(): String = "VerifyPhone(input=$input)"

  /**
   * verifyPhoneByOtp is nullable, so a reply that carries no result for the field still yields a
   * Data with a null value here.
   */
  data class Data(
    val verifyPhoneByOtp: VerifyPhoneByOtp?
  ) : Mutation.Data

  data class VerifyPhoneByOtp(
    val authTokenContainer: AuthTokenContainer,
    val showCompleteProfileScreen: Boolean
  )

  /**
   * The fields selected by the ApiAuthTokenContainer fragment, accessToken and refreshToken in the
   * document, are held in apiAuthTokenContainer next to the concrete __typename.
   */
  data class AuthTokenContainer(
    val __typename: String,
    val apiAuthTokenContainer: ApiAuthTokenContainer
  )

  companion object {
    const val OPERATION_ID: String =
        "ef25530ef7322de66168d9daa91fa8e10b539198642a4f3ebea2fe62a8870e79"

    /**
     * The fragment definition is appended after the operation because the selection spreads
     * ...ApiAuthTokenContainer and the server needs the fragment's body to resolve it.
     */
    val QUERY_DOCUMENT: String
      get() = "mutation VerifyPhone(\$input: VerifyPhoneByOtpInput!) { verifyPhoneByOtp(input: \$input) { authTokenContainer { __typename ...ApiAuthTokenContainer } showCompleteProfileScreen } }  fragment ApiAuthTokenContainer on AuthTokenContainer { accessToken refreshToken }"

    const val OPERATION_NAME: String = "VerifyPhone"
  }
}

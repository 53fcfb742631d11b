/*
 * Describes a GraphQL mutation that links a payment account described by a LinkPayPalInput object
 * and reads back the stored payment method. The input goes out through serializeVariables, the
 * operation is identified by document() or id(), and adapter() turns the reply into Data.
 * linkPayPal is nullable, so a null field still yields a Data value.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.adapter.LinkPayPal_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiPayMethod
import com.fenbenix.chevron.type.LinkPayPalInput
import com.fenbenix.chevron.type.adapter.LinkPayPalInput_InputAdapter

data class LinkPayPal(
  val input: LinkPayPalInput
) : Mutation<LinkPayPal.Data> {
  /**
   * The key "input" must match $input in OPERATION_DOCUMENT, and the input object is written
   * through its own input adapter in unbuffered object form.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    LinkPayPalInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters,
        input)
  }

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun adapter(): ObjectAdapter<Data> =
      LinkPayPal_ResponseAdapter.Data.obj(false)

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  data class Data(
    val linkPayPal: LinkPayPalPayment?
  ) : Mutation.Data

  /**
   * Only toString is replaced here, while equals, hashCode and copy stay the data-class versions
   * built from __typename and apiPayMethod.
   */
  data class LinkPayPalPayment(
    val __typename: String,
    val apiPayMethod: ApiPayMethod
  ) {
    // Printed under the response field's type name
    override fun toString(): String =
        "LinkPayPal(__typename=" + __typename + ", apiPayMethod=" + apiPayMethod + ")"
  }

  companion object {
    val OPERATION_ID: String = "dd602d553f891f20cdb62f6d7a413acc0f89404ac61f34a7f0b5dee95fe279e3"

    val OPERATION_DOCUMENT: String = "mutation LinkPayPal(\$input: LinkPayPalInput!) { linkPayPal(input: \$input) { __typename ...ApiPayMethod } }  fragment ApiPayMethod on UserPaymentMethodType { id paymentMethodType paymentMethodDetails isDefault balance expDate isExpired isFullCardNumberAvailable }"

    val OPERATION_NAME: String = "LinkPayPal"
  }
}

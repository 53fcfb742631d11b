/*
 * Sends the AddGiftCard mutation with one LinkGiftCardInput and returns the linked payment method.
 * LinkGiftCardInput_InputAdapter writes the input object under the key input.
 * AddGiftCard_ResponseAdapter decodes linkGiftCard into Data, leaving it null when the server
 * sends none. The reply has the same shape as AddCreditCard: __typename plus the ApiPayMethod
 * fragment, whose definition is appended to the operation text.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.AddGiftCard_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiPayMethod
import com.fenbenix.chevron.type.LinkGiftCardInput
import com.fenbenix.chevron.type.adapter.LinkGiftCardInput_InputAdapter

@Suppress("PropertyName")
data class AddGiftCard(
  val input: LinkGiftCardInput
) : Mutation<AddGiftCard.Data> {
  override fun id(): String = OPERATION_ID
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The input key must match the $input variable, declared as LinkGiftCardInput! in
   * OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    LinkGiftCardInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
  }

  override fun adapter(): ObjectAdapter<Data> =
      AddGiftCard_ResponseAdapter.Data.obj(false)

  data class Data(
    val linkGiftCard: LinkGiftCard?
  ) : Mutation.Data

  /**
   * apiPayMethod carries the fragment's selection: id, method type, details, default flag,
   * balance, expiry date, expired flag and card-number availability. It is read from the same JSON
   * object as __typename.
   */
  data class LinkGiftCard(
    val __typename: String,
    val apiPayMethod: ApiPayMethod
  )

  companion object {
    const val OPERATION_ID: String =
        "ba775ed9f2e880ba0a75503b05db2354c48c5fcbc851fd25fe36cb0658b873d3"

    const val OPERATION_DOCUMENT: String =
        "mutation AddGiftCard(${'$'}input: LinkGiftCardInput!) { linkGiftCard(input: ${'$'}input) { __typename ...ApiPayMethod } }  fragment ApiPayMethod on UserPaymentMethodType { id paymentMethodType paymentMethodDetails isDefault balance expDate isExpired isFullCardNumberAvailable }"

    const val OPERATION_NAME: String = "AddGiftCard"
  }
}

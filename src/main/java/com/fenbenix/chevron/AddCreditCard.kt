/*
 * Sends the AddCreditCard mutation with one LinkCoFInput object and reads back the linked payment
 * method. serializeVariables hands the nested object to LinkCoFInput_InputAdapter.
 * AddCreditCard_ResponseAdapter decodes the reply into Data, whose linkCoF entry may be null and
 * otherwise wraps __typename plus the ApiPayMethod fragment's fields. The operation text carries
 * the fragment definition after the mutation, so the server can resolve the ...ApiPayMethod
 * spread.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.AddCreditCard_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiPayMethod
import com.fenbenix.chevron.type.LinkCoFInput
import com.fenbenix.chevron.type.adapter.LinkCoFInput_InputAdapter

@Suppress("PropertyName")
data class AddCreditCard(
  val cofData: LinkCoFInput
) : Mutation<AddCreditCard.Data> {
  override fun id(): String = OPERATION_ID
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The cofData key must match the $cofData variable, declared as LinkCoFInput! in
   * OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("cofData")
    LinkCoFInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, cofData)
  }

  override fun adapter(): ObjectAdapter<Data> =
      AddCreditCard_ResponseAdapter.Data.obj(false)

  data class Data(
    val linkCoF: LinkCoF?
  ) : Mutation.Data

  /**
   * __typename is requested next to the fragment spread. apiPayMethod holds the fragment's fields,
   * read from the same JSON object rather than a nested one.
   */
  data class LinkCoF(
    val __typename: String,
    val apiPayMethod: ApiPayMethod
  )

  companion object {
    const val OPERATION_ID: String =
        "9d9346db36be1371b4c1ee2795011ee512f7c9642610360581961c22357c5e03"

    const val OPERATION_DOCUMENT: String =
        "mutation AddCreditCard(${'$'}cofData: LinkCoFInput!) { linkCoF(cofData: ${'$'}cofData) { __typename ...ApiPayMethod } }  fragment ApiPayMethod on UserPaymentMethodType { id paymentMethodType paymentMethodDetails isDefault balance expDate isExpired isFullCardNumberAvailable }"

    const val OPERATION_NAME: String = "AddCreditCard"
  }
}

/*
 * Describes a GraphQL mutation that links a payment source, chosen by an integer id, and reads
 * back the resulting payment method. serializeVariables supplies the one variable, and document()
 * or id() identifies the operation. adapter() decodes the reply into Data, whose nested object
 * holds the ApiPayMethod fragment.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.adapter.LinkAch_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiPayMethod

data class LinkAch(
  val sourceId: Int
) : Mutation<LinkAch.Data> {
  /**
   * Only sourceId is written, as a plain JSON number. The document itself wraps it as
   * mppaProviderSourceId inside an inline input object, so callers never build that object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("sourceId")
    IntAdapter.toJson(writer, customScalarAdapters, sourceId)
  }

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun adapter(): ObjectAdapter<Data> =
      LinkAch_ResponseAdapter.Data.obj(false)

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  data class Data(
    val linkAchPayment: LinkAchPayment?
  ) : Mutation.Data

  /**
   * __typename is requested alongside the fragment, so the decoded object records the concrete
   * type the server returned.
   */
  data class LinkAchPayment(
    val __typename: String,
    val apiPayMethod: ApiPayMethod
  )

  companion object {
    val OPERATION_ID: String = "99e9171def67748c52d51c7fd51f7f930c3cb271ca7a65c3744c3a8916b9a85d"

    val OPERATION_DOCUMENT: String = "mutation LinkAch(\$sourceId: Int!) { linkAchPayment(input: { mppaProviderSourceId: \$sourceId } ) { __typename ...ApiPayMethod } }  fragment ApiPayMethod on UserPaymentMethodType { id paymentMethodType paymentMethodDetails isDefault balance expDate isExpired isFullCardNumberAvailable }"

    val OPERATION_NAME: String = "LinkAch"
  }
}

package com.fenbenix.chevron

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.adapter.LinkAch_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiPayMethod

/**
 * It takes a bare Int; the document, not Kotlin, wraps it into the input object as
 * mppaProviderSourceId.
 */
data class LinkAch(
  val sourceId: Int
) : Mutation<LinkAch.Data> {
  override fun V9NTIGhHpHfIy(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This name must match $sourceId in OPERATION_DOCUMENT, where it is declared Int!, in line
    // with the non-null Kotlin Int.
    writer.P73RP71JOy9ODj2bgWfL("sourceId")
    Adapters.V9NTIGhHpHfIy.toJson(writer, customScalarAdapters, sourceId)
  }

  override fun i02IFpfWzi4g4f8nQ(): ObjectAdapter<Data> =
      Adapters.kZDwBPcSM1QPWcFcEELASOT(LinkAch_ResponseAdapter.Data, false)

  override fun id(): String = OPERATION_ID

  override fun kZDwBPcSM1QPWcFcEELASOT(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * A null linkAchPayment in the response stays null here, so callers must check it.
   */
  data class Data(
    val linkAchPayment: LinkAchPayment?
  ) : Mutation.Data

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

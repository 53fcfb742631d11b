/*
 * Defines a GraphQL query that fetches the details of one receipt, looked up by activityId,
 * transactionId or both. As a data class, its equality, hash and toString come from the two
 * Optional arguments. serializeVariables writes only the arguments that are Optional.Present, so
 * Absent ones are left out of the variables JSON. GetReceiptDetails_ResponseAdapter parses the
 * reply into Data, which holds a nullable ReceiptDetails carrying the __typename and an ApiReceipt
 * fragment.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.adapter.GetReceiptDetails_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiReceipt

data class GetReceiptDetails(
  val activityId: Optional<String?>,
  val transactionId: Optional<String?>
) : Query<GetReceiptDetails.Data> {
  override fun id(): String = OPERATION_ID
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The is-check smart-casts the field to Optional.Present for the present() adapter; for
    // example, activityId = Present("a1") with transactionId = Absent writes {"activityId":"a1"}.
    if (activityId is Optional.Present) {
      writer.name("activityId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, activityId)
    }
    if (transactionId is Optional.Present) {
      writer.name("transactionId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, transactionId)
    }
  }

  /**
   * With false passed to obj, the response object is read in stream order without buffering.
   */
  override fun adapter(): ObjectAdapter<Data> = GetReceiptDetails_ResponseAdapter.Data.obj(false)

  /**
   * receiptDetails is null when the server returns null for getReceiptDetails.
   */
  class Data(
    val receiptDetails: ReceiptDetails?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as Data
      if (receiptDetails != other.receiptDetails) return false
      return true
    }

    // A null receiptDetails hashes to 0.
    override fun hashCode(): Int = receiptDetails.hashCode()

    // The label follows the GraphQL field name getReceiptDetails rather than the property name.
    override fun toString(): String = "Data(getReceiptDetails=$receiptDetails)"
  }

  /**
   * typename holds the response's __typename, and apiReceipt holds every field selected by the
   * ApiReceipt fragment and its nested fragments.
   */
  class ReceiptDetails(
    val typename: String,
    val apiReceipt: ApiReceipt
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as ReceiptDetails
      if (typename != other.typename) return false
      if (apiReceipt != other.apiReceipt) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + apiReceipt.hashCode()
      return result
    }

    override fun toString(): String = "GetReceiptDetails(__typename=$typename, apiReceipt=$apiReceipt)"
  }

  companion object {
    const val OPERATION_ID: String =
        "e14a1fb70c2aee4058b15f5ddbf5c23d3256ec0476ebd483d083ff2745b72b55"

    /**
     * Both variables are nullable String, so the server accepts a request with either one or both
     * omitted; the fragments ApiReceipt spreads, directly or through nested ones, are appended so
     * the document is self-contained.
     */
    val OPERATION_DOCUMENT: String =
        "query GetReceiptDetails(${'$'}activityId: String, ${'$'}transactionId: String) { getReceiptDetails(activityId: ${'$'}activityId, transactionId: ${'$'}transactionId) { __typename ...ApiReceipt } }  fragment Address on Address { address city state zip }  fragment ApiReceiptCarWashDetails on ReceiptCarWashDetails { code name price }  fragment ApiReceiptProductItemDetails on ReceiptProductItemDetails { gallonPrice name quantity sale itemType }  fragment ApiReceiptPaymentDetails on ReceiptPaymentDetails { paymentMethod paymentMethodDetails type }  fragment ApiRewardDiscount on RewardDiscount { total type value description }  fragment ApiFulfilledOffer on FulfilledOffer { category suffix title appliedOffers points }  fragment ApiReceiptRewardDetails on ReceiptRewardDetails { appliedDiscounts { __typename ...ApiRewardDiscount } fulfilledOffers { __typename ...ApiFulfilledOffer } burnedPoints points rewardDescription }  fragment ApiReceipt on ReceiptDetails { activityId address { __typename ...Address } carWash { __typename ...ApiReceiptCarWashDetails } cvxReward date giftCardBalance items { __typename ...ApiReceiptProductItemDetails } paymentDetails { __typename ...ApiReceiptPaymentDetails } rawReceipt rewardData { __typename ...ApiReceiptRewardDetails } storeBrand tax totalSale transactionId type payOrigin }"

    /**
     * Returned by name().
     */
    const val OPERATION_NAME: String = "GetReceiptDetails"
  }
}

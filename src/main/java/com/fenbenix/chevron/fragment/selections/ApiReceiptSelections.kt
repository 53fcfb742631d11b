/*
 * Declares, as Apollo compiled selections, the fields requested for a receipt. The flat list in
 * fields names each receipt field with its GraphQL type and nullability. Five of those fields hold
 * objects and carry the nested lists defined above it. Each nested list pairs a non-null
 * __typename field with an inline fragment whose type condition and single possible type are the
 * same name, and whose fields come from another selections object. Kotlin object properties
 * initialize top to bottom, so fields reads the five lists only after they are set.
 */
package com.fenbenix.chevron.fragment.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.Address
import com.fenbenix.chevron.type.Brand
import com.fenbenix.chevron.type.CustomDateTime
import com.fenbenix.chevron.type.Decimal
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.PayOrigin
import com.fenbenix.chevron.type.ReceiptCarWashDetails
import com.fenbenix.chevron.type.ReceiptPaymentDetails
import com.fenbenix.chevron.type.ReceiptProductItemDetails
import com.fenbenix.chevron.type.ReceiptRewardDetails
import com.fenbenix.chevron.type.RewardReceiptActivityType

object ApiReceiptSelections {
  /**
   * Nested under the non-null address field. Its fragment takes its fields from
   * AddressSelections.selections, so changes to the address shape belong there.
   */
  val addressSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Address",
          possibleTypes = listOf("Address")
      )
      .selections(AddressSelections.selections)
      .build()
  )

  /**
   * Nested under carWash, whose type is not wrapped in notNull. The fragment lists
   * ReceiptCarWashDetails as both its type condition and its only possible type.
   */
  val carWashSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "ReceiptCarWashDetails",
          possibleTypes = listOf("ReceiptCarWashDetails")
      )
      .selections(ApiReceiptCarWashDetailsSelections.carWashFields)
      .build()
  )

  /**
   * Applies to each element of items, not to the list itself. The items type
   * ReceiptProductItemDetails.type.notNull().list() wraps the element as non-null and then in a
   * list with no outer notNull, which reads as [ReceiptProductItemDetails!]: the list may be null
   * but its elements may not.
   */
  val productItemSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "ReceiptProductItemDetails",
          possibleTypes = listOf("ReceiptProductItemDetails")
      )
      .selections(ApiReceiptProductItemDetailsSelections.productItemFields)
      .build()
  )

  /**
   * Nested under the nullable paymentDetails field. Its fields come from
   * ApiReceiptPaymentDetailsSelections.paymentDetailFields.
   */
  val paymentSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "ReceiptPaymentDetails",
          possibleTypes = listOf("ReceiptPaymentDetails")
      )
      .selections(ApiReceiptPaymentDetailsSelections.paymentDetailFields)
      .build()
  )

  /**
   * Nested under the nullable rewardData field. Its fields come from
   * ApiReceiptRewardDetailsSelections.rewardFields.
   */
  val rewardSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "ReceiptRewardDetails",
          possibleTypes = listOf("ReceiptRewardDetails")
      )
      .selections(ApiReceiptRewardDetailsSelections.rewardFields)
      .build()
  )

  /**
   * Only address, cvxReward, giftCardBalance, type and payOrigin are wrapped in notNull. Every
   * other field here is given a nullable type, including those passed to GraphqlUtils.scalarField.
   * Keep this list below the five selection lists, or it would read them before they are
   * initialized.
   */
  val fields: List<CompiledField> = listOf(
      GraphqlUtils.scalarField("activityId", GraphQLString.type),
      CompiledField.Builder(
          name = "address",
          type = Address.type.notNull()
      )
      .selections(addressSelections)
      .build(),
      CompiledField.Builder(
          name = "carWash",
          type = ReceiptCarWashDetails.type
      )
      .selections(carWashSelections)
      .build(),
      CompiledField.Builder(
          name = "cvxReward",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "date",
          type = CustomDateTime.type
      ).build(),
      CompiledField.Builder(
          name = "giftCardBalance",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "items",
          type = ReceiptProductItemDetails.type.notNull().list()
      )
      .selections(productItemSelections)
      .build(),
      CompiledField.Builder(
          name = "paymentDetails",
          type = ReceiptPaymentDetails.type
      )
      .selections(paymentSelections)
      .build(),
      GraphqlUtils.scalarField("rawReceipt", GraphQLString.type),
      CompiledField.Builder(
          name = "rewardData",
          type = ReceiptRewardDetails.type
      )
      .selections(rewardSelections)
      .build(),
      CompiledField.Builder(
          name = "storeBrand",
          type = Brand.type
      ).build(),
      CompiledField.Builder(
          name = "tax",
          type = Decimal.type
      ).build(),
      GraphqlUtils.scalarField("totalSale", Decimal.type),
      GraphqlUtils.scalarField("transactionId", GraphQLString.type),
      CompiledField.Builder(
          name = "type",
          type = RewardReceiptActivityType.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "payOrigin",
          type = PayOrigin.type.notNull()
      ).build()
  )
}

/*
 * Defines a GraphQL mutation that checks a customer in at a store with a CheckInStoreInput.
 * serializeVariables writes that input under the name input. The server runs OPERATION_DOCUMENT,
 * and adapter() reads the JSON reply into the nested Data classes below.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.CheckInStation_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiDiscountSettings
import com.fenbenix.chevron.type.CheckInStoreInput
import com.fenbenix.chevron.type.FuelingServiceType
import com.fenbenix.chevron.type.adapter.CheckInStoreInput_InputAdapter

data class CheckInStation(
  val input: CheckInStoreInput
) : Mutation<CheckInStation.Data> {
  /**
   * Fixed identifier for the operation. It does not depend on the input value.
   */
  override fun id(): String = "082febc587a1f9848177f648197d0b56257a09249711a48007c2487ee8d5cbc3"

  override fun name(): String = "CheckInStation"
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    // The key must be written before the value, because JsonWriter pairs each name() with the
    // value written right after it.
    CheckInStoreInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
  }

  override fun adapter(): ObjectAdapter<Data> = CheckInStation_ResponseAdapter.Data.obj(false)

  data class Data(
    val storeCheckIn: StoreCheckIn?
  ) : Mutation.Data

  /**
   * The service list and its entries may both be null. The pump list itself is never null, but
   * each pump in it may be.
   */
  data class StoreCheckIn(
    val additionalFuelingServices: List<AdditionalFuelingService?>?,
    val fuelPumps: List<FuelPump?>,
    val transactionConfiguration: TransactionConfiguration
  )

  data class TransactionConfiguration(
    val isPayInsideAllowed: Boolean,
    val discountSettings: DiscountSettings
  )

  data class AdditionalFuelingService(
    val fuelingServiceType: FuelingServiceType,
    val name: String,
    val price: Double,
    val value: String
  )

  data class FuelPump(
    val pumpNumber: Int
  )

  /**
   * __typename is requested next to the fragment spread. The ApiDiscountSettings fragment fields
   * end up in apiDiscountSettings rather than directly on this class.
   */
  data class DiscountSettings(
    val __typename: String,
    val apiDiscountSettings: ApiDiscountSettings
  )


  companion object Companion {
    /**
     * Each field selected here matches a property of the data classes above, so a change to one
     * side needs the same change to the other. \$ keeps Kotlin from treating $input as string
     * interpolation.
     */
    val OPERATION_DOCUMENT: String =
      "mutation CheckInStation(\$input: CheckInStoreInput!) { storeCheckIn(input: \$input) { additionalFuelingServices { fuelingServiceType name price value } fuelPumps { pumpNumber } transactionConfiguration { isPayInsideAllowed discountSettings { __typename ...ApiDiscountSettings } } } }  fragment ApiDiscountSettings on DiscountSettings { paymentDiscounts { enabled paymentMethodType description } }"
  }
}

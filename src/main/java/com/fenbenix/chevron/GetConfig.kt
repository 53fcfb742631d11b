/*
 * Defines a GraphQL query that fetches configuration, discount settings, discount checkpoints and
 * feature availabilities in one request, with an optional features input. The client sends the
 * operation using id, document and name, calls serializeVariables to write the variables object,
 * and parses the response JSON into Data through adapter. Each nested type pairs the server's
 * __typename with the fragment model read from the same JSON object.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.adapter.GetConfig_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiConfiguration
import com.fenbenix.chevron.fragment.ApiDiscountCheckpoints
import com.fenbenix.chevron.fragment.ApiDiscountSettings
import com.fenbenix.chevron.fragment.ApiFeatures
import com.fenbenix.chevron.type.FeaturesInput
import com.fenbenix.chevron.type.adapter.FeaturesInput_InputAdapter

data class GetConfig(
  val input: Optional<FeaturesInput?>
) : Query<GetConfig.Data> {
  /**
   * Returns the companion constant, so id, document and name are the same for every instance
   * whatever its input.
   */
  override fun id(): String = OPERATION_ID
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Response parsing is handed to the generated Data adapter, wrapped by obj as an ObjectAdapter.
   */
  override fun adapter(): ObjectAdapter<Data> = GetConfig_ResponseAdapter.Data.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean)
      {
    // Only a Present input writes the key. An Absent one leaves input out of the variables
    // altogether, while Present(null) writes an explicit JSON null through the nullable adapter,
    // so the two reach the server differently.
    if (input is Optional.Present) {
      writer.name("input")
      // present() unwraps the Optional, nullable() handles a null FeaturesInput, and the input
      // adapter writes the object's own fields.
      FeaturesInput_InputAdapter.obj(false).nullable().present()
          .toJson(writer, customScalarAdapters, input)
    }
  }

  /**
   * Each of the four top-level fields is nullable, so callers must check each one on its own.
   */
  data class Data(
    val configuration: Configuration?,
    val discountConfig: DiscountConfig?,
    val checkpoints: Checkpoints?,
    val features: Features?
  ) : Query.Data

  /**
   * Holds the runtime type name beside the ApiConfiguration fragment model, both read from the
   * single configuration object in the response.
   */
  data class Configuration(
    val __typename: String,
    val apiConfiguration: ApiConfiguration
  )

  data class DiscountConfig(
    val __typename: String,
    val apiDiscountSettings: ApiDiscountSettings
  )

  data class Checkpoints(
    val __typename: String,
    val apiDiscountCheckpoints: ApiDiscountCheckpoints
  )

  data class Features(
    val __typename: String,
    val apiFeatures: ApiFeatures
  )

  companion object {
    const val OPERATION_ID: String =
        "007b5519c533653f8356afe671d97df5ea3995b124351a623b4df7aa664582c2"

    /**
     * This is the full query text sent to the server: the selection set followed by every fragment
     * it uses, including fragments nested in others, such as ApiCardLimits inside
     * ApiConfiguration. Each ${'$'} produces a literal dollar sign for the input variable, and
     * features(input:) is the only field that uses it.
     */
    const val OPERATION_DOCUMENT: String =
        ("query GetConfig(${'$'}input: FeaturesInput) { configuration { __typename ...ApiConfiguration } discountConfig { __typename ...ApiDiscountSettings } checkpoints { __typename ...ApiDiscountCheckpoints } features(input: ${'$'}input) { __typename ...ApiFeatures } }  fragment ApiCardLimits on CardLimits { maxCountOfChevronVisaCards maxCountOfCreditCards maxCountOfGiftCards maxCountOfPlccCards }  fragment ApiFeatureFlags on FeatureFlags { securityProvider referralProgram }  fragment ApiPayMethodConfig on PaymentMethodConfiguration { availabilities { canAdd canPay canShow canRemove canPayInside paymentMethodType } summary { canAdd canPay canShow canRemove canPayInside paymentMethodGroup } forbiddenBINs }  fragment ApiTermsAndPrivacyPolicy on TermsAndPrivacyPolicy { privacyFileUrl termsFileUrl termsConditionsAndPrivacyPolicyFileUrl }  fragment ApiSecurity on Security { keys { pciZonePublicKey inAuthInternalPublicKey } }  fragment ApiStoreConfiguration on StoreConfiguration { disabledFilters requestThresholdInMilliseconds }  fragment ApiConfiguration on Configuration { maxDistanceCheckinRadius inAuthEnabled cardLimits { __typename ...ApiCardLimits } featureFlags { __typename ...ApiFeatureFlags } paymentMethods { __typename ...ApiPayMethodConfig } termsAndPrivacyPolicy { __typename ...ApiTermsAndPrivacyPolicy } xPay { googlePay { gPayMerchantId } } security { __typename ...ApiSecurity } store { __typename ...ApiStoreConfiguration } showCancelTransactionButton reward { surveyCardTitle surveyCardSubtext } payInsidePollingInterval payOutsidePollingInterval useInAuthForTransactions maxAllowedItemsPerOfferPurchase }  fragment ApiDiscountSettings on DiscountSettings { paymentDiscounts { enabled paymentMethodType description } }  fragment ApiRewardDiscountCheckpoint on RewardDiscountCheckpoint { pointsFrom discountInCents }  fragment ApiDiscountCheckpoints on Checkpoints { checkpoints { __typename ...ApiRewardDiscountCheckpoint } }  fragment ApiFeatures on Features { availabilities { featureType available } }")

    const val OPERATION_NAME: String = "GetConfig"
  }
}

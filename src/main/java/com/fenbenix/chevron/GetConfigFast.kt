/*
 * Defines a GraphQL query with no variables that fetches only the configuration and discount
 * settings, which is a subset of what GetConfig requests. The client sends the operation using id,
 * document and name, and parses the response through adapter into Data. Data's nested types pair
 * __typename with the fragment models read from the same JSON object, and these models are shared
 * with GetConfig.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetConfigFast_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiConfiguration
import com.fenbenix.chevron.fragment.ApiDiscountSettings

class GetConfigFast : Query<GetConfigFast.Data> {
  override fun id(): String = OPERATION_ID
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Parsing uses this query's own generated response adapter, which covers only the two fields
   * selected here.
   */
  override fun adapter(): ObjectAdapter<Data> = GetConfigFast_ResponseAdapter.Data.obj(false)

  /**
   * The operation declares no variables, so nothing is written to the writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean)
      {
  }

  /**
   * With no properties to compare, any two GetConfigFast instances are equal. hashCode uses the
   * class, so equal instances hash alike.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  /**
   * Both fields are nullable and must be checked separately by callers.
   */
  data class Data(
    val configuration: Configuration?,
    val discountConfig: DiscountConfig?
  ) : Query.Data

  data class Configuration(
    val __typename: String,
    val apiConfiguration: ApiConfiguration
  )

  data class DiscountConfig(
    val __typename: String,
    val apiDiscountSettings: ApiDiscountSettings
  )

  companion object {
    const val OPERATION_ID: String =
        "8c1798638811055f8913cc72a009afc8beb35aedcbfbb8048810a2e2b2ba28b3"

    /**
     * Selects the same ApiConfiguration and ApiDiscountSettings fragments as GetConfig, together
     * with the fragments nested in them, but does not select checkpoints or features. Because the
     * fragment model classes are shared, this fragment text must select the fields those models
     * read.
     */
    const val OPERATION_DOCUMENT: String =
        ("query GetConfigFast { configuration { __typename ...ApiConfiguration } discountConfig { __typename ...ApiDiscountSettings } }  fragment ApiCardLimits on CardLimits { maxCountOfChevronVisaCards maxCountOfCreditCards maxCountOfGiftCards maxCountOfPlccCards }  fragment ApiFeatureFlags on FeatureFlags { securityProvider referralProgram }  fragment ApiPayMethodConfig on PaymentMethodConfiguration { availabilities { canAdd canPay canShow canRemove canPayInside paymentMethodType } summary { canAdd canPay canShow canRemove canPayInside paymentMethodGroup } forbiddenBINs }  fragment ApiTermsAndPrivacyPolicy on TermsAndPrivacyPolicy { privacyFileUrl termsFileUrl termsConditionsAndPrivacyPolicyFileUrl }  fragment ApiSecurity on Security { keys { pciZonePublicKey inAuthInternalPublicKey } }  fragment ApiStoreConfiguration on StoreConfiguration { disabledFilters requestThresholdInMilliseconds }  fragment ApiConfiguration on Configuration { maxDistanceCheckinRadius inAuthEnabled cardLimits { __typename ...ApiCardLimits } featureFlags { __typename ...ApiFeatureFlags } paymentMethods { __typename ...ApiPayMethodConfig } termsAndPrivacyPolicy { __typename ...ApiTermsAndPrivacyPolicy } xPay { googlePay { gPayMerchantId } } security { __typename ...ApiSecurity } store { __typename ...ApiStoreConfiguration } showCancelTransactionButton reward { surveyCardTitle surveyCardSubtext } payInsidePollingInterval payOutsidePollingInterval useInAuthForTransactions maxAllowedItemsPerOfferPurchase }  fragment ApiDiscountSettings on DiscountSettings { paymentDiscounts { enabled paymentMethodType description } }")

    const val OPERATION_NAME: String = "GetConfigFast"
  }
}

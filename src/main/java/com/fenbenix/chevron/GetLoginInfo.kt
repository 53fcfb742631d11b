/*
 * Declares an Apollo GraphQL query that fetches, in one request, the user's info, reward data,
 * payment methods, app configuration, discount settings, checkpoints and feature availabilities.
 * An instance holds the one optional variable, featuresInput; serializeVariables writes it,
 * document supplies the query text, and adapter turns the JSON response into the nested Data
 * classes. Most nested types pair a __typename with a fragment object filled in by
 * GetLoginInfo_ResponseAdapter.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.adapter.GetLoginInfo_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiConfiguration
import com.fenbenix.chevron.fragment.ApiDiscountCheckpoints
import com.fenbenix.chevron.fragment.ApiDiscountSettings
import com.fenbenix.chevron.fragment.ApiFeatures
import com.fenbenix.chevron.fragment.ApiPayMethod
import com.fenbenix.chevron.fragment.ApiUserInfo
import com.fenbenix.chevron.fragment.ApiUserRewardData
import com.fenbenix.chevron.type.FeaturesInput
import com.fenbenix.chevron.type.adapter.FeaturesInput_InputAdapter

/**
 * Optional separates leaving the variable out (Absent) from sending an explicit null
 * (Present(null)), so the server can see these two cases differently.
 */
data class GetLoginInfo(
  val featuresInput: Optional<FeaturesInput?>,
) : Query<GetLoginInfo.Data> {
  /**
   * A fixed constant reported with the operation name; it does not change when
   * OPERATION_DEFINITION is edited.
   */
  override fun id(): String = "b97503dd14df39cb5bcca569b68464ad01d968ebec6d28c68d7deef05ab01cec"

  override fun name(): String = "GetLoginInfo"
  /**
   * Names the response root "data" with the schema's Query type, so field selections are resolved
   * against it.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  override fun document(): String = OPERATION_DEFINITION

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The variable is only written when a value was supplied
    if (featuresInput is Optional.Present) {
      // The key must be written before its value, and it has to match the $featuresInput name used
      // in OPERATION_DEFINITION.
      writer.name("featuresInput")
      // obj wraps the input-object adapter, nullable lets a null value through, and present
      // unwraps Optional.Present; so Present(null) writes "featuresInput": null, while
      // Present(value) writes the serialized object.
      FeaturesInput_InputAdapter.obj(false).nullable().present()
          .toJson(writer, customScalarAdapters, featuresInput)
    }
  }

  /**
   * Parses the whole response object into Data through the response adapter; its shape must follow
   * the selections in OPERATION_DEFINITION.
   */
  override fun adapter(): ObjectAdapter<Data> = GetLoginInfo_ResponseAdapter.Data.obj(false)

  /**
   * Every root field is nullable, so each section can be missing or null by itself and callers
   * must check each one separately.
   */
  data class Data(
    val user: User?,
    val userRewardData: UserRewardData?,
    val userPaymentMethods: UserPaymentMethods?,
    val configuration: Configuration?,
    val discountConfig: DiscountConfig?,
    val checkpoints: Checkpoints?,
    val features: Features?,
  ) : Query.Data

  data class User(
    val __typename: String,
    val apiUserInfo: ApiUserInfo,
  )

  data class UserRewardData(
    val __typename: String,
    val apiUserRewardData: ApiUserRewardData,
  )

  /**
   * Unlike its siblings it has no __typename and only wraps the list; the list is non-null but may
   * be empty.
   */
  data class UserPaymentMethods(
    val userPaymentMethods: List<UserPaymentMethod>,
  )

  data class UserPaymentMethod(
    val __typename: String,
    val apiPayMethod: ApiPayMethod,
  )

  data class Configuration(
    val __typename: String,
    val apiConfiguration: ApiConfiguration,
  )

  data class DiscountConfig(
    val __typename: String,
    val apiDiscountSettings: ApiDiscountSettings,
  )

  data class Checkpoints(
    val __typename: String,
    val apiDiscountCheckpoints: ApiDiscountCheckpoints,
  )

  data class Features(
    val __typename: String,
    val apiFeatures: ApiFeatures,
  )

  companion object {
    /**
     * Only features takes the $featuresInput variable, and userPaymentMethods has its argument
     * fixed to fetchGiftCardBalance: false in the text, so changing that needs a new query string.
     * Fragments used inside ApiConfiguration and ApiDiscountCheckpoints are defined in the same
     * string. The \$ escape keeps Kotlin from reading the variable as a template.
     */
    val OPERATION_DEFINITION: String = "query GetLoginInfo(\$featuresInput: FeaturesInput) { user { __typename ...ApiUserInfo } userRewardData { __typename ...ApiUserRewardData } userPaymentMethods(input: { fetchGiftCardBalance: false } ) { userPaymentMethods { __typename ...ApiPayMethod } } configuration { __typename ...ApiConfiguration } discountConfig { __typename ...ApiDiscountSettings } checkpoints { __typename ...ApiDiscountCheckpoints } features(input: \$featuresInput) { __typename ...ApiFeatures } }  fragment ApiUserInfo on UserInfo { id createdAt phone email isPinExist isSignupCompleted privacyPolicyAgreed hasSuccessTransactions lastTransactionWasSucceeded termsAndConditionsAgreed pendingChangingPhone externalCarDevice externalWatchDevice isAgeVerified isIdentityVerified referralCode profile { firstName lastName email zipCode birthDate } preferences { receiveEmailReceipts printReceipts receiveEmailNewsAndUpdates useBiometric smsNotifications pushNotifications } }  fragment ApiUserRewardData on UserRewardData { rewardPoints rewardProviderMemberId rewardProviderMemberStatus notification { title message } fuelRollbackVoucher { activeDiscount availableDiscount pointCost purchaseNotification { title subtext } } }  fragment ApiPayMethod on UserPaymentMethodType { id paymentMethodType paymentMethodDetails isDefault balance expDate isExpired isFullCardNumberAvailable }  fragment ApiCardLimits on CardLimits { maxCountOfChevronVisaCards maxCountOfCreditCards maxCountOfGiftCards maxCountOfPlccCards }  fragment ApiFeatureFlags on FeatureFlags { securityProvider referralProgram }  fragment ApiPayMethodConfig on PaymentMethodConfiguration { availabilities { canAdd canPay canShow canRemove canPayInside paymentMethodType } summary { canAdd canPay canShow canRemove canPayInside paymentMethodGroup } forbiddenBINs }  fragment ApiTermsAndPrivacyPolicy on TermsAndPrivacyPolicy { privacyFileUrl termsFileUrl termsConditionsAndPrivacyPolicyFileUrl }  fragment ApiSecurity on Security { keys { pciZonePublicKey inAuthInternalPublicKey } }  fragment ApiStoreConfiguration on StoreConfiguration { disabledFilters requestThresholdInMilliseconds }  fragment ApiConfiguration on Configuration { maxDistanceCheckinRadius inAuthEnabled cardLimits { __typename ...ApiCardLimits } featureFlags { __typename ...ApiFeatureFlags } paymentMethods { __typename ...ApiPayMethodConfig } termsAndPrivacyPolicy { __typename ...ApiTermsAndPrivacyPolicy } xPay { googlePay { gPayMerchantId } } security { __typename ...ApiSecurity } store { __typename ...ApiStoreConfiguration } showCancelTransactionButton reward { surveyCardTitle surveyCardSubtext } payInsidePollingInterval payOutsidePollingInterval useInAuthForTransactions maxAllowedItemsPerOfferPurchase }  fragment ApiDiscountSettings on DiscountSettings { paymentDiscounts { enabled paymentMethodType description } }  fragment ApiRewardDiscountCheckpoint on RewardDiscountCheckpoint { pointsFrom discountInCents }  fragment ApiDiscountCheckpoints on Checkpoints { checkpoints { __typename ...ApiRewardDiscountCheckpoint } }  fragment ApiFeatures on Features { availabilities { featureType available } }"
  }
}

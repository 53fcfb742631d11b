/*
 * Defines one fixed GraphQL query, with no variables, that fetches everything for a user's home
 * screen in a single request: profile, grocery card, rewards, payment methods, app configuration,
 * discounts, reward checkpoints, recent receipts, the openApp flag, surveys and referral sender
 * settings. Apollo sends the text from document() or the hash from id(), then parses the JSON
 * reply through adapter() into the nested Data tree. Most wrapper classes in that tree pair a
 * __typename with a model built from a named fragment, so the fields themselves live in the
 * fragment classes. The class keeps no state between calls.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetUserHomeInfo_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiConfiguration
import com.fenbenix.chevron.fragment.ApiDiscountCheckpoints
import com.fenbenix.chevron.fragment.ApiDiscountSettings
import com.fenbenix.chevron.fragment.ApiGroceryInfo
import com.fenbenix.chevron.fragment.ApiPayMethod
import com.fenbenix.chevron.fragment.ApiReceiptSummary
import com.fenbenix.chevron.fragment.ApiSurvey
import com.fenbenix.chevron.fragment.ApiUserInfo
import com.fenbenix.chevron.fragment.ApiUserRewardData
import com.fenbenix.chevron.type.ReferralProgramType

/**
 * Implements Apollo's Query contract, typed to the Data tree below, and holds only constant
 * values.
 */
class GetUserHomeInfo : Query<GetUserHomeInfo.Data> {
    // The query has no variables, so all instances are equal
    override fun equals(other: Any?): Boolean = other != null && other::class == GetUserHomeInfo::class

    /**
     * Hashes on the class alone, which agrees with equals, so every instance lands in the same
     * hash bucket.
     */
    override fun hashCode(): Int = GetUserHomeInfo::class.hashCode()

    /**
     * Names the root of the response "data" and gives it the schema's Query type, which Apollo
     * uses as the entry point when it walks the parsed result.
     */
    override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

    /**
     * The operation is followed by every fragment it uses, including those that appear only inside
     * other fragments, such as ApiCardLimits inside ApiConfiguration. Arguments are written
     * inline: payment methods with fetchGiftCardBalance false and receipts with limit 3. A field
     * added here must also be added to Data and to the response adapter.
     */
    override fun document(): String {
        return "query GetUserHomeInfo { user { __typename ...ApiUserInfo } userGrocery { __typename ...ApiGroceryInfo } userRewardData { __typename ...ApiUserRewardData } userPaymentMethods(input: { fetchGiftCardBalance: false } ) { userPaymentMethods { __typename ...ApiPayMethod } } configuration { __typename ...ApiConfiguration } discountConfig { __typename ...ApiDiscountSettings } checkpoints { __typename ...ApiDiscountCheckpoints } getReceiptSummaries(input: { limit: 3 } ) { receipts { __typename ...ApiReceiptSummary } } openApp surveys { surveys { __typename ...ApiSurvey } } referralProgramConfiguration { senderConfiguration { title text points imageUrl programType message } } }  fragment ApiUserInfo on UserInfo { id createdAt phone email isPinExist isSignupCompleted privacyPolicyAgreed hasSuccessTransactions lastTransactionWasSucceeded termsAndConditionsAgreed pendingChangingPhone externalCarDevice externalWatchDevice isAgeVerified isIdentityVerified referralCode profile { firstName lastName email zipCode birthDate } preferences { receiveEmailReceipts printReceipts receiveEmailNewsAndUpdates useBiometric smsNotifications pushNotifications } }  fragment ApiGroceryInfo on UserGroceryInfo { safewayRewardsCardNumber }  fragment ApiUserRewardData on UserRewardData { rewardPoints rewardProviderMemberId rewardProviderMemberStatus notification { title message } fuelRollbackVoucher { activeDiscount availableDiscount pointCost purchaseNotification { title subtext } } }  fragment ApiPayMethod on UserPaymentMethodType { id paymentMethodType paymentMethodDetails isDefault balance expDate isExpired isFullCardNumberAvailable }  fragment ApiCardLimits on CardLimits { maxCountOfChevronVisaCards maxCountOfCreditCards maxCountOfGiftCards maxCountOfPlccCards }  fragment ApiFeatureFlags on FeatureFlags { securityProvider referralProgram }  fragment ApiPayMethodConfig on PaymentMethodConfiguration { availabilities { canAdd canPay canShow canRemove canPayInside paymentMethodType } summary { canAdd canPay canShow canRemove canPayInside paymentMethodGroup } forbiddenBINs }  fragment ApiTermsAndPrivacyPolicy on TermsAndPrivacyPolicy { privacyFileUrl termsFileUrl termsConditionsAndPrivacyPolicyFileUrl }  fragment ApiSecurity on Security { keys { pciZonePublicKey inAuthInternalPublicKey } }  fragment ApiStoreConfiguration on StoreConfiguration { disabledFilters requestThresholdInMilliseconds }  fragment ApiConfiguration on Configuration { maxDistanceCheckinRadius inAuthEnabled cardLimits { __typename ...ApiCardLimits } featureFlags { __typename ...ApiFeatureFlags } paymentMethods { __typename ...ApiPayMethodConfig } termsAndPrivacyPolicy { __typename ...ApiTermsAndPrivacyPolicy } xPay { googlePay { gPayMerchantId } } security { __typename ...ApiSecurity } store { __typename ...ApiStoreConfiguration } showCancelTransactionButton reward { surveyCardTitle surveyCardSubtext } payInsidePollingInterval payOutsidePollingInterval useInAuthForTransactions maxAllowedItemsPerOfferPurchase }  fragment ApiDiscountSettings on DiscountSettings { paymentDiscounts { enabled paymentMethodType description } }  fragment ApiRewardDiscountCheckpoint on RewardDiscountCheckpoint { pointsFrom discountInCents }  fragment ApiDiscountCheckpoints on Checkpoints { checkpoints { __typename ...ApiRewardDiscountCheckpoint } }  fragment ApiReceiptSummary on ReceiptSummary { activityId burnedPoints date description imageUrl title detailsTitle detailsSubtext points totalSale transactionId type }  fragment ApiSurvey on Survey { id fieldId questionId question questionType points type options { id label } valueConfiguration { control max min unitOfMeasure } }"
    }

    /**
     * A 64-hex-character hash bound to the exact document text, used by Apollo for persisted
     * queries. Any change to document() needs a matching new value here.
     */
    override fun id(): String {
        return "feb644483880c015588ab242469714db47ee3edfe686c85453b7dd4ddf42b996"
    }

    /**
     * Matches the operation name written after the word query in document().
     */
    override fun name(): String {
        return "GetUserHomeInfo"
    }

    /**
     * Left empty because the query declares no variables; its only inputs are the literals inside
     * the document.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    }

    /**
     * Wraps the generated Data adapter as an object adapter with the buffered flag set to false.
     */
    override fun adapter(): ObjectAdapter<Data> = GetUserHomeInfo_ResponseAdapter.Data.obj(false)

    /**
     * Every top-level field is nullable, so a null or failed branch in the reply does not stop the
     * others from being read.
     */
    data class Data(
        val user: User?,
        val userGrocery: UserGrocery?,
        val userRewardData: UserRewardData?,
        val userPaymentMethods: UserPaymentMethods?,
        val configuration: Configuration?,
        val discountConfig: DiscountConfig?,
        val checkpoints: Checkpoints?,
        val getReceiptSummaries: GetReceiptSummaries?,
        val openApp: Boolean?,
        val surveys: Surveys?,
        val referralProgramConfiguration: ReferralProgramConfiguration?,
    ) : Query.Data

    /**
     * Holds the fragment result apart from its __typename; the other single-object wrappers below
     * follow the same pattern.
     */
    data class User(
        val __typename: String,
        val apiUserInfo: ApiUserInfo,
    )

    data class UserGrocery(
        val __typename: String,
        val apiGroceryInfo: ApiGroceryInfo,
    )

    data class UserRewardData(
        val __typename: String,
        val apiUserRewardData: ApiUserRewardData,
    )

    /**
     * The list itself is non-null, but it may be empty; each element wraps one ApiPayMethod
     * fragment.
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

    /**
     * Holds the receipts requested with limit 3 in the document.
     */
    data class GetReceiptSummaries(
        val receipts: List<Receipt>,
    )

    data class Receipt(
        val __typename: String,
        val apiReceiptSummary: ApiReceiptSummary,
    )

    data class Surveys(
        val surveys: List<Survey>,
    )

    data class Survey(
        val __typename: String,
        val apiSurvey: ApiSurvey,
    )

    /**
     * Only the sender side of the referral program is requested, and it may be null.
     */
    data class ReferralProgramConfiguration(
        val senderConfiguration: SenderConfiguration?,
    )

    /**
     * These fields are selected directly rather than through a fragment, so there is no
     * __typename. points and programType are non-null, so the reply must always carry them.
     */
    data class SenderConfiguration(
        val title: String?,
        val text: String?,
        val points: Int,
        val imageUrl: String?,
        val programType: ReferralProgramType,
        val message: String?,
    )

    /**
     * Left empty so that other code can attach extension members to the class itself.
     */
    companion object
}

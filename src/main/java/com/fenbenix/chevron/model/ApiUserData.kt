/*
 * Groups a user's account record, the backend config object, and optional reward, pay-method and
 * grocery details into one immutable value. The companion exposes a single fully populated sample,
 * STUB, built from fragment types and from other models' own stubs. Callers can start from that
 * one consistent user and call copy() with only the fields they need to vary. While STUB is being
 * built it reads PayMethod, RewardsAccount, TenderTypeAvailability, TenderTypeSummary and
 * TestValues, so those types must be able to initialize first.
 */
package com.fenbenix.chevron.model

import com.fenbenix.chevron.fragment.ApiCardLimits
import com.fenbenix.chevron.fragment.ApiConfiguration
import com.fenbenix.chevron.fragment.ApiFeatureFlags
import com.fenbenix.chevron.fragment.ApiGroceryInfo
import com.fenbenix.chevron.fragment.ApiPayMethod
import com.fenbenix.chevron.fragment.ApiRewardDiscountCheckpoint
import com.fenbenix.chevron.fragment.ApiSecurity
import com.fenbenix.chevron.fragment.ApiStoreConfiguration
import com.fenbenix.chevron.fragment.ApiTermsAndPrivacyPolicy
import com.fenbenix.chevron.fragment.ApiUserInfo
import com.fenbenix.chevron.fragment.ApiUserRewardData
import com.fenbenix.chevron.model.payment.PayMethodsConfig
import com.fenbenix.chevron.model.payment.TenderTypeAvailability
import com.fenbenix.chevron.model.payment.TenderTypeSummary
import com.fenbenix.chevron.type.ExternalCarDeviceType
import com.fenbenix.chevron.type.ExternalWatchDeviceType
import com.fenbenix.chevron.type.PaymentMethodType
import java.util.Date

/**
 * All constructor properties are read-only, so the generated equals, hashCode, toString and copy
 * cover exactly these five fields, and two values with equal parts compare equal. user and config
 * are non-null and must always be supplied. The other three are nullable, and for payMethods a
 * null list and an empty list are different values to equals, so readers must handle both. STUB
 * sets all three optional fields, so their null handling is reached only through a copy that nulls
 * them out.
 */
data class ApiUserData(
    val user: ApiUserInfo,
    val config: BeConfig,
    val userRewardData: ApiUserRewardData?,
    val payMethods: List<ApiPayMethod>?,
    val groceryInfo: ApiGroceryInfo?,
) {
    /**
     * On the JVM the companion's properties are set during ApiUserData's class initialization, so
     * the first touch of ApiUserData.STUB runs the whole builder, including the reads of
     * PayMethod.getSTUB() and RewardsAccount.STUB. If any of those stubs read ApiUserData.STUB
     * back during their own initialization, they would see the field before it is assigned, giving
     * null despite the non-null type. Keep stub dependencies one-directional when adding fields
     * here. Card limits, polling intervals and the store request threshold are fixed literals, and
     * every value later copied from STUB inherits them unless it overrides them.
     */
    companion object {
        /**
         * Fixed sample instance, built once when the companion is first used. Being a data class,
         * variants come from copy(), which returns a new value and leaves this shared one
         * unchanged. The pay method id is read from PayMethod's stub, so that stub and this one
         * stay matched and change together. Every reward discount checkpoint keeps a 15 to 1
         * ratio between its two values, e.g. 150 and 10, or 750 and 50. The same email is used as
         * account email, profile email and PayPal account. pendingChangingPhone, useBiometric,
         * the reward notification and the disabled store filters are null or empty, so code fed
         * this stub meets both filled and empty fields.
         */
        val STUB = ApiUserData(
            user = ApiUserInfo(
                id = "beUserId",
                createdAt = Date(1546300800001L),
                phone = "+15417543010",
                email = "some@valid.email",
                isPinExist = true,
                isSignupCompleted = true,
                privacyPolicyAgreed = true,
                hasSuccessTransactions = true,
                lastTransactionWasSucceeded = true,
                termsAndConditionsAgreed = true,
                pendingChangingPhone = null,
                externalCarDevice = ExternalCarDeviceType.AndroidAuto,
                externalWatchDevice = ExternalWatchDeviceType.GoogleWearOS,
                isAgeVerified = false,
                isIdentityVerified = false,
                referralCode = "RC123",
                profile = ApiUserInfo.Profile(
                    firstName = "John",
                    lastName = "Doe",
                    email = "some@valid.email",
                    zipCode = "20000",
                    birthDate = TestValues.VALID_BIRTH_DATE,
                ),
                preferences = ApiUserInfo.Preferences(
                    receiveEmailReceipts = true,
                    printReceipts = true,
                    receiveEmailNewsAndUpdates = true,
                    useBiometric = null,
                    smsNotifications = true,
                    pushNotifications = true,
                ),
            ),
            config = BeConfig(
                maxDistanceCheckinRadius = 150,
                inAuthEnabled = true,
                cardLimits = ApiCardLimits(10, 10, 10, 10),
                featureFlags = ApiFeatureFlags(
                    securityProvider = true,
                    referralProgram = true,
                ),
                paymentMethods = PayMethodsConfig(
                    availabilities = listOf(
                        TenderTypeAvailability.STUB,
                    ),
                    summaries = listOf(
                        TenderTypeSummary.STUB
                    ),
                    forbiddenBINs = listOf(
                        "1234",
                    )
                ),
                termsAndPrivacyPolicy = ApiTermsAndPrivacyPolicy(
                    "http://google.com",
                    "http://google.com",
                    "http://google.com",
                ),
                gPayMerchantId = "TEST_GPAY_MERCHANT_ID",
                security = ApiSecurity(
                    keys = ApiSecurity.Keys(
                        "TEST_PUBLIC_KEY", "TEST_PUBLIC_KEY"
                    )
                ),
                rewardDiscountCheckpoints = listOf(
                    ApiRewardDiscountCheckpoint(75, 5),
                    ApiRewardDiscountCheckpoint(150, 10),
                    ApiRewardDiscountCheckpoint(375, 25),
                    ApiRewardDiscountCheckpoint(750, 50),

                    ),
                store = ApiStoreConfiguration(
                    disabledFilters = emptyList(),
                    requestThresholdInMilliseconds = 500,
                ),
                showPayInsideInMobileUi = false,
                showCancelTransactionButton = false,
                showAchInMobileUi = false,
                payMethodDiscounts = null,
                rewardConfiguration = ApiConfiguration.Reward(
                    surveyCardTitle = "title",
                    surveyCardSubtext = "subtext",
                ),
                payInsidePollingInterval = 1000,
                payOutsidePollingInterval = 1000,
                useInAuthForTransactions = true,
                maxAllowedItemsPerOfferPurchase = 5,
            ),
            userRewardData = ApiUserRewardData(
                rewardPoints = 100,
                rewardProviderMemberId = "mbr_id",
                rewardProviderMemberStatus = "mbr_status",
                notification = null,
                fuelRollbackVoucher = ApiUserRewardData.FuelRollbackVoucher(
                    activeDiscount = 100,
                    availableDiscount = null,
                    pointCost = null,
                    purchaseNotification = ApiUserRewardData.PurchaseNotification(
                        title = "title",
                        subtext = "message",
                    )
                ),
            ),
            payMethods = listOf(
                ApiPayMethod(
                    id = PayMethod.getSTUB().guid,
                    paymentMethodType = PaymentMethodType.PayPal,
                    paymentMethodDetails = "some@valid.email",
                    isDefault = true,
                    balance = null,
                    expDate = null,
                    isExpired = false,
                    isFullCardNumberAvailable = false,
                ),
            ),
            groceryInfo = ApiGroceryInfo(
                safewayRewardsCardNumber = RewardsAccount.STUB.loyaltyId
            )
        )
    }
}

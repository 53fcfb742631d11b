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
 * Groups the user info and backend config, which are always present, with reward data, pay methods
 * and grocery info. Those last three may be null, so readers must handle each one being absent.
 */
data class ApiUserData(
    val user: ApiUserInfo,
    val config: BeConfig,
    val userRewardData: ApiUserRewardData?,
    val payMethods: List<ApiPayMethod>?,
    val groceryInfo: ApiGroceryInfo?,
) {
    companion object {
        /**
         * Fixed sample instance, built once when the companion is first used. Being a data class,
         * variants come from copy(), which returns a new value and leaves this shared one
         * unchanged. The pay method guid and the grocery loyaltyId are read from PayMethod.STUB
         * and RewardsAccount.STUB, so those stubs and this one stay matched and change together.
         * Every reward discount checkpoint keeps a 15 to 1 ratio between its two values, e.g. 150
         * and 10, or 750 and 50. The same email is used as primary email, profile email and PayPal
         * account id. The mobile number is the non-US number with +1 in front. deferredRebate,
         * cardsUpdatedAt, entryMethod and presentationSecurity are null and cashbackRewards is
         * empty, so code fed this stub meets both filled and empty fields.
         */
        val STUB = ApiUserData(
            user = ApiUserInfo(
                userId = "beUserId",
                dateCreated = Date(1546300800001L),
                mobileNumber = "+15417543010",
                primaryEmail = "some@valid.email",
                emailVerified = true,
                mobileVerified = true,
                userVerified = true,
                commPrefTextApp = true,
                commPrefEmailAlerts = true,
                commPrefMobileAlerts = true,
                nonUSPhoneNum = "5417543010",
                externalCarDeviceType = ExternalCarDeviceType.AndroidAuto,
                externalWatchDeviceType = ExternalWatchDeviceType.GoogleWearOS,
                enableCPayAnalytics = false,
                enableCPayDriveCaptureLog = false,
                referralCode = "RC123",
                profile = ApiUserInfo.Profile(
                    firstName = "John",
                    lastName = "Doe",
                    email = "some@valid.email",
                    zipCode = "20000",
                    birthDate = TestValues.VALID_BIRTH_DATE,
                ),
                preferences = ApiUserInfo.Preferences(
                    marketingEmailAllowed = true,
                    limitAdTracking = true,
                    commPrefEmailAlerts = true,
                    specialOffersInEmailAllowed = true,
                    receiptsInEmailAllowed = true,
                    specialOffersPushAllowed = true,
                ),
            ),
            config = BeConfig(
                menuPriceCollars = 150,
                mobileOrderEnabled = true,
                cardLimits = ApiCardLimits(10, 10, 10, 10),
                featureFlags = ApiFeatureFlags(
                    addMissingPointsEnabled = true,
                    receiveReceiptsEnabled = true,
                ),
                tenderTypesAvailability = PayMethodsConfig(
                    tenderTypesAvailability = listOf(
                        TenderTypeAvailability.STUB,
                    ),
                    tenderTypeSummary = listOf(
                        TenderTypeSummary.STUB
                    ),
                    allowTenderPosts = listOf(
                        "1234",
                    )
                ),
                termsAndPrivacyPolicy = ApiTermsAndPrivacyPolicy(
                    "http://google.com",
                    "http://google.com",
                    "http://google.com",
                ),
                googlePayMerchantId = "TEST_GPAY_MERCHANT_ID",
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
                groceryConfig = ApiStoreConfiguration(
                    cashbackRewards = emptyList(),
                    scanAndGoTimeoutInSec = 500,
                ),
                instoreSignInInactiveMode = false,
                menuOrderStoreSelectionEnabled = false,
                c10StoreSearchBlocked = false,
                cardsUpdatedAt = null,
                addCardReward = ApiConfiguration.Reward(
                    title = "title",
                    description = "subtext",
                ),
                maxExtraAddedValue = 1000,
                changeLimit = 1000,
                googlePayGatewayMerchantIdEnabled = true,
                paymentPreorderAmount = 5,
            ),
            userRewardData = ApiUserRewardData(
                rewardsAmount = 100,
                currentMembershipId = "mbr_id",
                currentMembershipStatus = "mbr_status",
                deferredRebate = null,
                rollbackVoucher = ApiUserRewardData.FuelRollbackVoucher(
                    rolledBackDollars = 100,
                    currentMembershipId = null,
                    currentMembershipStatus = null,
                    rollbackNotification = ApiUserRewardData.PurchaseNotification(
                        subject = "title",
                        body = "message",
                    )
                ),
            ),
            payMethods = listOf(
                ApiPayMethod(
                    guid = PayMethod.STUB.guid,
                    paymentMethodType = PaymentMethodType.PayPal,
                    accountId = "some@valid.email",
                    tokenStatus = true,
                    entryMethod = null,
                    presentationSecurity = null,
                    isCashier = false,
                    isVehicle = false,
                ),
            ),
            groceryInfo = ApiGroceryInfo(
                loyaltyId = RewardsAccount.STUB.loyaltyId
            )
        )
    }
}

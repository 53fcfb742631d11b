package com.fenbenix.chevron.utils.user

import android.app.Application
import android.os.SystemClock
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.fragment.ApiGroceryInfo
import com.fenbenix.chevron.fragment.ApiUserInfo
import com.fenbenix.chevron.fragment.ApiUserRewardData
import com.fenbenix.chevron.model.BeConfig
import com.fenbenix.chevron.model.User
import com.fenbenix.chevron.model.payment.PayMethod
import com.fenbenix.chevron.type.ExternalCarDeviceType
import com.fenbenix.chevron.type.ExternalWatchDeviceType
import com.fenbenix.chevron.utils.Salesforce
import com.fenbenix.core.utils.GPayHelper
import com.fenbenix.utils.extensions.areNotificationsEnabled
import com.fenbenix.utils.extensions.nonDigitRegex
import kotlinx.coroutines.flow.StateFlow

class LocalUserHelper(
    private val application: Application,
    private val objectBox: ObjectBoxWrapper,
    private val tokensHolder: TokensHolder,
    private val salesforce: Salesforce,
    private val analyticsHelper: AnalyticsHelper,
    private val gPayHelper: GPayHelper,
    private val pushEnabledFlow: StateFlow<Boolean?>,
    private val userStateFlow: StateFlow<User?>
) {
    /**
     * Only updateUserFromBE changes this, from the backend flag.
     */
    var lastTransactionSucceeded: Boolean = false
        private set

    var lastRefreshTime = 0L

    // Copies the backend user record, rewards and payment data into the stored local user,
    // then reports the resulting state to analytics and Salesforce.
    suspend fun updateUserFromBE(
        user: ApiUserInfo,
        config: BeConfig,
        data: ApiUserRewardData?,
        payMethods: List<PayMethod>,
        groceryInfo: ApiGroceryInfo? = null
    ) {
        applyBeConfig(config)

        user.run {
            val localUser = findUser(userId)

            val userPrefs = preferences
            val profile = profile

            if (isSignupCompleted) {
                // The tag is only ever set to true here. A false value sends nothing, so an
                // earlier true is not cleared.
                analyticsHelper.salesforce.setTag("registered", true)
            }
            localUser.registrationCompleted = isSignupCompleted
            localUser.pinExist = isPinExist

            localUser.firstName = profile.firstName
            localUser.lastName = profile.lastName
            localUser.zip = profile.zipCode ?: ""
            localUser.birthDate = profile.birthDate

            // Strips every non-digit, then keeps at most the last 10 digits, so "+1 (555)
            // 123-4567" becomes "15551234567" and is stored as "5551234567". Shorter numbers are
            // kept whole.
            localUser.phone = phone.replace(nonDigitRegex, "").takeLast(10)
            localUser.email = this.email

            if (hasSuccessTransactions) {
                analyticsHelper.salesforce.setTag("transacted", true)
            }
            localUser.hasTransactions = hasSuccessTransactions
            // Normalized the same way as phone. A missing pending change is stored as an empty
            // string, not null.
            localUser.pendingPhone = pendingChangingPhone?.replace(nonDigitRegex, "")?.takeLast(10) ?: ""

            localUser.printReceipts = userPrefs.printReceipts
            localUser.emailReceipts = userPrefs.receiveEmailReceipts
            localUser.emailNews = userPrefs.receiveEmailNewsAndUpdates
            localUser.useBiometric = userPrefs.useBiometric
            localUser.smsNotifications = userPrefs.smsNotifications

            localUser.pushNotifications = userPrefs.pushNotifications.also {
                // Salesforce push is enabled only when the system allows notifications and the
                // user preference is on. The stored preference keeps the user's choice alone.
                salesforce.setPushMessagesEnabled(areNotificationsEnabled(application) && it)
            }

            localUser.createdAt = createdAt
            localUser.carUser = externalCarDevice == ExternalCarDeviceType.AndroidAuto
            localUser.watchUser = externalWatchDevice == ExternalWatchDeviceType.GoogleWearOS

            updateAllPayMethods(
                localUser,
                payMethods,
                config.paymentMethods
            )

            applyRewardData(localUser, data)
            updateRewardsFromInfo(localUser, groceryInfo)

            localUser.ageVerified = isAgeVerified
            localUser.identityVerified = isIdentityVerified

            // Null when no reward data was passed.
            localUser.rewardsProviderMemberId = data?.rewardProviderMemberId
            localUser.referralCode = referralCode

            // The user is persisted before the transaction flag, refresh time and analytics are
            // updated.
            objectBox.encryptAndSaveCurrentUser(localUser)

            lastTransactionSucceeded = lastTransactionWasSucceeded
            // Milliseconds since boot, not wall-clock time. It stays 0 until the first refresh and
            // is only comparable within the same boot.
            lastRefreshTime = SystemClock.elapsedRealtime()

            with(analyticsHelper) {
                identifyUser(userId, data?.rewardProviderMemberId)
                trackLoginStatus(true)
                setUserProperty("mbr_id", data?.rewardProviderMemberId ?: "")
                with(salesforce) {
                    setAttribute("mbr_id", data?.rewardProviderMemberId ?: "")
                }

                // Lowercased, and empty when there is no reward data.
                setUserProperty("mbr_status", data?.rewardProviderMemberStatus.orEmpty().lowercase()).also {
                    salesforce.setAttribute("mbr_status", data?.rewardProviderMemberStatus.orEmpty().lowercase())
                }

                setUserProperty("environment", environment).also {
                    salesforce.setAttribute("environment", environment)
                }

                setUserProperty("brand_name", "Acme").also {
                    salesforce.setAttribute("brand_name", "Acme")
                }

                setUserProperty("login_method", "Phone").also {
                    salesforce.setAttribute("login_method", "Phone")
                }

                setUserProperty("push_opted_in", if (userPrefs.pushNotifications) "Opt-in" else "Opt-out").also {
                    salesforce.setAttribute("push_opted_in", if (userPrefs.pushNotifications) "Opt-in" else "Opt-out")
                }
                salesforce.setTag("push_opted_in", userPrefs.pushNotifications)

                setUserProperty("email_opted_in", if (userPrefs.receiveEmailNewsAndUpdates) "Opt-in" else "Opt-out").also {
                    salesforce.setAttribute("email_opted_in", if (userPrefs.receiveEmailNewsAndUpdates) "Opt-in" else "Opt-out")
                }

                // True only when grocery info exists and has a non-empty card number.
                salesforce.setTag("linked-grocery", groceryInfo?.cardNumber.isNullOrEmpty().not())
                salesforce.setTag("age-verified-successfully", isAgeVerified)
                salesforce.setTag("identity-verified-successfully", isIdentityVerified)

                with(salesforce) {
                    setAttribute("FirstName", profile.firstName)
                    setAttribute("LastName", profile.lastName)
                    setAttribute("Email", profile.email)
                    setAttribute("ZipCode", profile.zipCode ?: "")
                    // Sends the raw backend phone, not the 10-digit value stored locally.
                    setAttribute("Phone", phone)
                }
            }

        }

    }
}

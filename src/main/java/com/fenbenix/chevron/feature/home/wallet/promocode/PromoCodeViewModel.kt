/*
 * Runs promo-code redemption for a screen that writes the entered code into promoCode, calls
 * submitPromoCode and observes the three exposed flows. Submitting sets the inherited loading
 * flag, redeems the code, calls updateWalletReceipts and getUserRewardData, then publishes the
 * result and clears loading. A FenbenixException goes to the inherited handleException with a
 * retry that resubmits. Each call to handleErrorNavigation also emits a dismiss event.
 */
package com.fenbenix.chevron.feature.home.wallet.promocode

import com.fenbenix.utils.extensions.tryOn
import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.RedeemPromoCodeResult
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PromoCodeViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val rewardsApi: RewardsApi,
    private val authApi: AuthApi,
) : BaseChevronViewModel(localUserHelper) {
    /**
     * With no replay, a dismiss emitted while nothing collects is dropped.
     */
    private val dismissEvents = MutableSharedFlow<Unit>()
    val dismissEventFlow: SharedFlow<Unit> = dismissEvents.asSharedFlow()

    /**
     * The code is read only when submitting, so a submit uses whatever value is current then.
     */
    internal val promoCode = MutableStateFlow("")
    val promoCodeFlow: StateFlow<String> = promoCode.asStateFlow()

    /**
     * Stays null until a redemption succeeds; a failed submit leaves the previous value in place.
     */
    private val redeemResult = MutableStateFlow<RedeemPromoCodeResult?>(null)
    val redeemResultFlow: StateFlow<RedeemPromoCodeResult?> = redeemResult.asStateFlow()

    override fun getScreenName(): String {
        return "wallet"
    }

    override fun getScreenCategory(): String {
        return "promoCode"
    }

    fun submitPromoCode() {
        localUserHelper.analyticsHelper.logEvent("promo_code_submit", null)
        isLoading.value = true
        launchMain {
            try {
                val response = rewardsApi.redeemPromoCode(promoCode.value)
                // Refresh receipts and reward data in the background; failures there are only logged
                tryOn {
                    authApi.updateWalletReceipts()
                }
                tryOn {
                    rewardsApi.getUserRewardData()
                }
                // Set only after both follow-up calls return or are caught by tryOn.
                redeemResult.value = response
                isLoading.value = false
                localUserHelper.analyticsHelper.trackRedeem(response.type, response.points)
            } catch (error: FenbenixException) {
                // The retry reruns the whole submit, including the submit event and the loading
                // flag.
                handleException(error) { submitPromoCode() }
                localUserHelper.analyticsHelper.logEvent("promo_code_failure", null)
            }
        }
    }

    override fun handleErrorNavigation(error: FenbenixError, isDismissible: Boolean): Boolean {
        // Emitting in a new coroutine lets this non-suspending override return the base result at
        // once.
        viewModelScope.launch {
            dismissEvents.emit(Unit)
        }
        return super.handleErrorNavigation(error, isDismissible)
    }
}

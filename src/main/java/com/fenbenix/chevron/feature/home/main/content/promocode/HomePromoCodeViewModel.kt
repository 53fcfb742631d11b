/*
 * Redeems a promo code stored in preferences once the user has logged in, and exposes the server's
 * result through a StateFlow. The owner must call userLoggedIn after login, and the request runs
 * in the injected scope.
 */
package com.fenbenix.chevron.feature.home.main.content.promocode

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.model.RedeemPromoCodeResult
import com.fenbenix.chevron.utils.PreferencesHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class HomePromoCodeViewModel(
    private val viewModelScope: CoroutineScope,
    private val preferences: PreferencesHelper,
    private val rewardsApi: RewardsApi
) {

    /**
     * Starts as null and is set only when redemption succeeds. Nothing here sets it back to null,
     * so collectors keep seeing the last result.
     */
    private val redeemResultFlow = MutableStateFlow<RedeemPromoCodeResult?>(value = null)
    val redeemResults: StateFlow<RedeemPromoCodeResult?> = redeemResultFlow.asStateFlow()

    fun userLoggedIn() {
        // A missing stored code becomes an empty string, so a null or blank code makes this call
        // do nothing.
        val promoCode = preferences.smartLinkPromoCode.orEmpty()
        if (promoCode.isNotBlank()) {
            viewModelScope.launch {
                try {
                    redeemResultFlow.value = rewardsApi.redeemPromoCode(promoCode = promoCode)
                    // The stored code is cleared only after success or the two listed errors. Any
                    // other FenbenixException keeps it for a later login.
                    preferences.smartLinkPromoCode = null
                } catch (exception: FenbenixException) {
                    if (exception.hasAnyOfErrors(5193, 5192)) {
                        preferences.smartLinkPromoCode = null
                    }
                }
            }
        }
    }
}

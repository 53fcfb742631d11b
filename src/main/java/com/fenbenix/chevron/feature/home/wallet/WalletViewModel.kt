/*
 * Wallet view model that reads the current user through localUserHelper.objectBox, reports whether
 * they hold rewards or any showable payment method, and names its screen for the base class.
 */
package com.fenbenix.chevron.feature.home.wallet

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WalletViewModel @Inject constructor(
    localUserHelper : LocalUserHelper,
    ): BaseChevronViewModel(localUserHelper) {
    override fun getScreenName(): String = "wallet"
    override fun getScreenCategory(): String = "home"
    /**
     * A null user counts as having no rewards, so this returns true.
     */
    suspend fun isRewardsEmpty() : Boolean {
        val user = localUserHelper.objectBox.getCurrentUserEncrypted()
        return if(user?.rewardsList.isNullOrEmpty()) true else false
    }

    suspend fun hasVisiblePayMethods(): Boolean {
        val user = localUserHelper.objectBox.getCurrentUserEncrypted()
        if (user?.paymentMethodsList.isNullOrEmpty()) return false

        // Returns true at the first method with canShow set; a null user or empty list yields
        // false.
        for (pm in user?.paymentMethodsList.orEmpty()) {
            if (pm.canShow) return true
        }
        return false
    }
}

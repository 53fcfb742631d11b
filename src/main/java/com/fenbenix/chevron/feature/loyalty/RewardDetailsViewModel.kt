/*
 * Supplies the reward details screen with the voucher hold title and text from RemoteConfig, plus
 * fixed screen names for the base view model.
 */
package com.fenbenix.chevron.feature.loyalty

import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RewardDetailsViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    config: RemoteConfig
) : BaseChevronViewModel(
    localUserHelper
) {
    /**
     * Both are read once when the view model is built, so later config changes do not reach an
     * open screen.
     */
    val voucherHoldTitle: String = config.ctrVoucherHoldMessageTitle1
    val voucherHoldText: String = config.ctrVoucherHoldMessageText

    override fun getScreenName(): String {
        return "rewards"
    }

    override fun getScreenCategory(): String {
        return "rewardDetails"
    }
}

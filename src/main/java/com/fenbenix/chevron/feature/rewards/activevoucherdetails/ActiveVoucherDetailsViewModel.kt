package com.fenbenix.chevron.feature.rewards.activevoucherdetails

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.voucher.ActiveVoucher
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class ActiveVoucherDetailsViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
) : BaseChevronViewModel(localUserHelper) {

    /** Set by the activity from its intent before the screen is drawn. */
    val voucher = MutableStateFlow(ActiveVoucher.STUB)

    override fun getScreenName(): String = "activeRewardDetails"

    override fun getScreenCategory(): String = "rewardsCenter"
}

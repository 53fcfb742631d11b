package com.fenbenix.chevron.feature.pay.fueling.process.canceled

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** View model of the sheet shown when a fueling was cancelled. */
@HiltViewModel
class FuelingProcessCanceledViewModel @Inject constructor(
    localUserHelper: LocalUserHelper
) : BaseChevronViewModel(localUserHelper) {

    override fun getScreenName(): String = "fueling"

    override fun getScreenCategory(): String = "fuellingCanceled"
}

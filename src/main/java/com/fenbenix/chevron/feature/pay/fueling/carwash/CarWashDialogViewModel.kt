package com.fenbenix.chevron.feature.pay.fueling.carwash

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** View model of the car wash picker; the choice itself goes to the host screen's view model. */
@HiltViewModel
class CarWashDialogViewModel @Inject constructor(
    localUserHelper: LocalUserHelper
) : BaseChevronViewModel(localUserHelper) {

    override fun getScreenName(): String = "fueling"

    override fun getScreenCategory(): String = "payCarWash"
}

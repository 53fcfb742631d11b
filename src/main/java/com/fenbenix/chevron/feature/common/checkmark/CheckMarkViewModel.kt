package com.fenbenix.chevron.feature.common.checkmark

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CheckMarkViewModel @Inject constructor(userHelper: LocalUserHelper) : BaseChevronViewModel(userHelper) {

    override fun getScreenName(): String = "unspecified"
    override fun getScreenCategory(): String = "popup"
}

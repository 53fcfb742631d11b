package com.fenbenix.chevron.feature.home.account.help.contact

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper

class CallSynchronyViewModel(localUserHelper: LocalUserHelper) :
    BaseChevronViewModel(localUserHelper) {

    override fun getScreenName(): String {
        return "callSynchrony"
    }

    /**
     * Shares the "feedback" category with the other contact screens.
     */
    override fun getCategory(): String {
        return "feedback"
    }
}

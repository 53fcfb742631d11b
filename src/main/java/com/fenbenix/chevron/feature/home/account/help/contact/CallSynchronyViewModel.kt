/*
 * Names the phone support screen for analytics as callSynchrony in the feedback category, the same
 * category the other contact screens here report.
 */
package com.fenbenix.chevron.feature.home.account.help.contact

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CallSynchronyViewModel @Inject constructor(localUserHelper: LocalUserHelper) :
    BaseChevronViewModel(localUserHelper) {

    override fun getScreenName(): String {
        return "callSynchrony"
    }

    override fun getScreenCategory(): String {
        return "feedback"
    }
}

package com.fenbenix.chevron.feature.home.account.help.contact

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper

class ContactReplyViewModel(localUserHelper: LocalUserHelper) :
    BaseChevronViewModel(localUserHelper) {

    override fun getScreenName(): String {
        // Passed by ContactReplyDialog as the screen for its click events.
        return "contactSelectChannel"
    }

    override fun getCategory(): String {
        return "feedback"
    }
}

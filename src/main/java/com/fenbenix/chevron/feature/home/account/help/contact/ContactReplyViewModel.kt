/*
 * Names the reply channel dialog for analytics: ContactReplyDialog passes getScreenName() to its
 * click log, and the category is feedback.
 */
package com.fenbenix.chevron.feature.home.account.help.contact

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ContactReplyViewModel @Inject constructor(localUserHelper: LocalUserHelper) :
    BaseChevronViewModel(localUserHelper) {

    override fun getScreenName(): String {
        return "contactSelectChannel"
    }

    override fun getScreenCategory(): String {
        return "feedback"
    }
}

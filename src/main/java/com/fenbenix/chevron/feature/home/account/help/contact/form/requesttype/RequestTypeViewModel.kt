/*
 * Gives the request-type screen a ViewModel with no state of its own; it only supplies the screen
 * name and category strings that BaseChevronViewModel requires.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.form.requesttype

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RequestTypeViewModel @Inject constructor(
    userHelper: LocalUserHelper
) : BaseChevronViewModel(userHelper) {
    override fun getScreenName(): String = "feedback"
    override fun getScreenCategory(): String = "contactRequestType"
}

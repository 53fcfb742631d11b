/*
 * Gives BaseChevronViewModel fixed screen name and category strings and passes the Hilt-injected
 * LocalUserHelper on to it, adding no state of its own.
 */
package com.fenbenix.chevron.feature.home.account.chevroncards

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ChevronCardsViewModel @Inject constructor(
    localUserHelper: LocalUserHelper
) : BaseChevronViewModel(localUserHelper)
{
    override fun getScreenName(): String = "wallet"
    override fun getScreenCategory(): String = "moreChevronCards"
}

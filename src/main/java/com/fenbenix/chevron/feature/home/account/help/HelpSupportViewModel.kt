/*
 * Backs the help screen's binding with a login flag and a display name, and names the screen for
 * analytics as moreAbout under help.
 */
package com.fenbenix.chevron.feature.home.account.help

import androidx.databinding.ObservableBoolean
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.utils.BRAND
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HelpSupportViewModel @Inject constructor(localUserHelper: LocalUserHelper) : BaseChevronViewModel(localUserHelper) {

    /**
     * Read once at construction, so later login changes do not update it.
     */
    val loggedIn = ObservableBoolean(localUserHelper.isLoggedIn())
    val displayName: String

    init {
        val brand: Brand = BRAND
        displayName = ""
    }

    override fun getScreenName(): String {
        return "moreAbout"
    }

    override fun getScreenCategory(): String {
        return "help"
    }
}

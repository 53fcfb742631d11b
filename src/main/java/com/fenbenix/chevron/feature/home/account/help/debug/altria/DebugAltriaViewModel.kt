/*
 * Exposes two collections taken from DebugHelper when the view model is constructed, and gives
 * BaseChevronViewModel the screen name and category.
 */
package com.fenbenix.chevron.feature.home.account.help.debug.altria

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import util.DebugHelper

@HiltViewModel
class DebugAltriaViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    debugHelper: DebugHelper
): BaseChevronViewModel(localUserHelper) {


    override fun getScreenName(): String = "debugAltria"
    override fun getScreenCategory(): String = "debugTopic"

    /**
     * These must stay a List and a Set of AltriaOfferInteraction, because those are the types
     * DebugAltriaScreen takes.
     */
    val trackedInteractions = debugHelper.entries
    val failedInteractions = debugHelper.flags
}

/*
 * Builds the request type chooser: one ChooserItem per RequestType, in declaration order, each
 * with its title resource and the value as payload.
 */
package com.fenbenix.chevron.feature.home.account.help.contact

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.common.ChooserItem
import com.fenbenix.chevron.feature.common.ChooserViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.Serializable
import javax.inject.Inject
import com.fenbenix.core.utils.Event

@HiltViewModel
class ContactRequestTypeViewModel @Inject constructor(localUserHelper: LocalUserHelper) : ChooserViewModel(localUserHelper) {

    override val itemCount = R.string.message_type

    /**
     * Built once, and every item shares mutableEvents, so taps on all rows arrive on one event
     * stream.
     */
    private val items = RequestType.values().map { ChooserItem(it.title, it, mutableEvents) }

    override fun getItems(): List<ChooserItem<Event<Serializable>>> = items

    override fun getScreenName(): String {
        return "contactRequestType"
    }

    override fun getScreenCategory(): String {
        return "feedback"
    }
}

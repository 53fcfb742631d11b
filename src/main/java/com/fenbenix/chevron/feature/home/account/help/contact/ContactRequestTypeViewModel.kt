package com.fenbenix.chevron.feature.home.account.help.contact

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.common.ChooserItem
import com.fenbenix.chevron.feature.common.ChooserViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper

class ContactRequestTypeViewModel(localUserHelper: LocalUserHelper) : ChooserViewModel(localUserHelper) {

    /**
     * Holds a string resource id.
     */
    override val itemCount = R.string.message_type

    /**
     * One item per RequestType, in declaration order. All items share mutableEvents, so a tap
     * reaches this view model.
     */
    override val items = RequestType.values().map { ChooserItem(it.title, it, mutableEvents) }

    override fun getScreenName(): String {
        return "contactRequestType"
    }

    override fun getCategory(): String {
        return "feedback"
    }
}

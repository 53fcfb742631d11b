package com.fenbenix.chevron.feature.home.account.help.contact

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.common.ChooserItem
import com.fenbenix.chevron.feature.common.ChooserViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper

class ContactTopicViewModel(
    localUserHelper: LocalUserHelper
) : ChooserViewModel(localUserHelper)
{
    override val titleResId = R.string.this_is_about

    /**
     * One item per ContactTopic entry, in declaration order, each given the shared mutableEvents.
     */
    override val items = ContactTopic.entries.map { ChooserItem(it.title, it, mutableEvents) }

    override fun getKey() = "contactTopic"
    override fun getCategory() = "feedback"
}

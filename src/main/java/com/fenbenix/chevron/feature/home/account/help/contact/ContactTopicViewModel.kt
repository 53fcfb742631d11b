/*
 * Feeds the contact-topic chooser one item per ContactTopic entry, built once when the view model
 * is created and returned unchanged by every getItems call; each item shares the mutableEvents
 * stream inherited from ChooserViewModel.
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
internal class ContactTopicViewModel @Inject constructor(
    localUserHelper: LocalUserHelper
) : ChooserViewModel(localUserHelper)
{
    override val itemCount = R.string.this_is_about

    /**
     * Each item carries its topic as payload, so the chosen topic travels through the shared event
     * stream.
     */
    private val items = ContactTopic.entries.map { ChooserItem(it.title, it, mutableEvents) }

    override fun getItems(): List<ChooserItem<Event<Serializable>>> = items

    override fun getScreenName(): String = "contactTopic"
    override fun getScreenCategory() = "feedback"
}

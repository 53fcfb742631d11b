package com.fenbenix.chevron.feature.home.account.help.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.fenbenix.chevron.databinding.FrgContactReplyDialogBinding
import com.fenbenix.chevron.feature.base.BaseChevronFragment
import com.fenbenix.chevron.model.ReplyChannel
import com.fenbenix.chevron.model.store.Store
import dagger.hilt.android.AndroidEntryPoint

/**
 * Where the answer to the contact form goes, as a page: each row opens the reply step for its
 * channel.
 */
@AndroidEntryPoint(BaseChevronFragment::class)
internal class RecipientListFragment : Hilt_RecipientListFragment<ContactViewModel>() {

    override val viewModel: ContactViewModel by activityViewModels()

    var store by StoreArgumentDelegate()
    var topic by TopicArgumentDelegate()
    var requestType by RequestTypeArgumentDelegate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrgContactReplyDialogBinding.inflate(inflater).apply {
            contactText.setOnClickListener { navigateTo(ReplyOptionFragment.createInstance(ReplyChannel.CONTACT_US, store, topic, requestType)) }
            notificationText.setOnClickListener { navigateTo(ReplyOptionFragment.createInstance(ReplyChannel.NOTIFICATIONS, store, topic, requestType)) }
            messagesText.setOnClickListener { navigateTo(ReplyOptionFragment.createInstance(ReplyChannel.MESSAGE, store, topic, requestType)) }
        }.root

    companion object {
        const val TAG = "RecipientListFragment"

        fun createInstance(store: Store?, topic: ContactTopic, requestType: RequestType?) =
            RecipientListFragment().also {
                it.store = store
                it.topic = topic
                it.requestType = requestType
            }
    }
}

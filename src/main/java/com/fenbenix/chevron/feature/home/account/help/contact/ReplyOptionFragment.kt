package com.fenbenix.chevron.feature.home.account.help.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.base.BaseChevronFragment
import com.fenbenix.chevron.model.ReplyChannel
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.utils.extensions.isValidEmail
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The contact form's last step: the reply over the chosen channel, by the email or phone given
 * here, or in the app's messages or notifications. Send submits the form, which then closes.
 */
@AndroidEntryPoint(BaseChevronFragment::class)
internal class ReplyOptionFragment : Hilt_ReplyOptionFragment<ContactViewModel>() {

    override val viewModel: ContactViewModel by activityViewModels()

    var store by StoreArgumentDelegate()
    var topic by TopicArgumentDelegate()
    var requestType by RequestTypeArgumentDelegate()

    @Suppress("DEPRECATION")
    private val channel get() = arguments?.getSerializable(CHANNEL_KEY) as? ReplyChannel ?: ReplyChannel.CONTACT_US

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.frg_reply_option, container, false)
        val contact = ViewCompat.requireViewById<EditText>(view, R.id.et_reply_contact)
        // Only a reply by email or phone needs an address.
        contact.isVisible = channel == ReplyChannel.CONTACT_US
        ViewCompat.requireViewById<TextView>(view, R.id.tv_reply_title).setText(
            when (channel) {
                ReplyChannel.CONTACT_US -> R.string.reply_by_contact
                ReplyChannel.NOTIFICATIONS -> R.string.reply_by_notification
                else -> R.string.reply_in_messages
            }
        )
        ViewCompat.requireViewById<Button>(view, R.id.btn_reply_send).setOnClickListener {
            val info = contact.text.toString().trim()
            when {
                channel != ReplyChannel.CONTACT_US -> viewModel.submit()
                info.isValidEmail() -> viewModel.submit(email = info)
                info.isNotEmpty() -> viewModel.submit(phone = info)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventStream.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                it.getContentIfNotHandled()?.let {
                    fenbenixActivity?.showToast(messageRes = R.string.send_msg_success)
                    activity?.finish()
                }
            }
        }
        return view
    }

    companion object {
        const val TAG = "ReplyOptionFragment"
        private const val CHANNEL_KEY = "channel"

        fun createInstance(channel: ReplyChannel, store: Store?, topic: ContactTopic, requestType: RequestType?) =
            ReplyOptionFragment().also {
                it.arguments = bundleOf(CHANNEL_KEY to channel)
                it.store = store
                it.topic = topic
                it.requestType = requestType
            }
    }
}

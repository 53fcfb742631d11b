package com.fenbenix.chevron.feature.home.account.help.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.fenbenix.chevron.databinding.FrgContactReplyDialogBinding
import com.fenbenix.chevron.feature.base.BaseChevronBottomDialogFragment
import com.fenbenix.chevron.model.ReplyChannel
import com.fenbenix.chevron.utils.analyticsLabel
import com.fenbenix.core.base.BaseFenbenixViewModel
import com.fenbenix.core.utils.CoreAnalytics

class ContactReplyDialog : BaseChevronBottomDialogFragment<ContactReplyViewModel>() {

    override fun createViewModel(): BaseFenbenixViewModel {
        return ViewModelProvider(this, viewModelFactory).get(ContactReplyViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FrgContactReplyDialogBinding.inflate(inflater).apply {
            // Each row maps to exactly one ReplyChannel.
            contactText.setOnClickListener { onChannelSelected(ReplyChannel.CONTACT_US, it) }
            notificationText.setOnClickListener { onChannelSelected(ReplyChannel.NOTIFICATIONS, it) }
            messagesText.setOnClickListener { onChannelSelected(ReplyChannel.MESSAGE, it) }
        }.root
    }

    fun onChannelSelected(replyChannel: ReplyChannel, view: View) {
        // The request key and the bundle entry are both "REPLY_CHANNEL", and the listener must use
        // the same key. The enum goes into the bundle as a Serializable.
        setFragmentResult("REPLY_CHANNEL", bundleOf("REPLY_CHANNEL" to replyChannel))
        // The result is posted before dismissing.
        dismiss()
        // Reported under this dialog's screen name, "contactSelectChannel".
        analytics().logClick(
            CoreAnalytics.ClickType.BUTTON,
            view.analyticsLabel(),
            viewModel.getScreenName()
        )
    }

    companion object
}

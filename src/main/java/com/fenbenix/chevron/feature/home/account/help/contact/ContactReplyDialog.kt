/*
 * Offers a bottom dialog of three reply channels and hands the tapped one back to whoever listens
 * for the REPLY_CHANNEL fragment result. Each row's listener calls onChannelSelected, which posts
 * the ReplyChannel, closes the dialog and logs a button click labelled with the row's text under
 * this dialog's screen name.
 */
package com.fenbenix.chevron.feature.home.account.help.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.fenbenix.chevron.databinding.FrgContactReplyDialogBinding
import com.fenbenix.chevron.feature.base.BaseChevronBottomDialogFragment
import com.fenbenix.chevron.model.ReplyChannel
import dagger.hilt.android.AndroidEntryPoint
import com.fenbenix.core.utils.CoreAnalytics

@AndroidEntryPoint(BaseChevronBottomDialogFragment::class)
class ContactReplyDialog : Hilt_ContactReplyDialog<ContactReplyViewModel>() {

    override val viewModel: ContactReplyViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FrgContactReplyDialogBinding.inflate(inflater).apply {
            contactText.setOnClickListener { onChannelSelected(ReplyChannel.CONTACT_US, it) }
            notificationText.setOnClickListener { onChannelSelected(ReplyChannel.NOTIFICATIONS, it) }
            messagesText.setOnClickListener { onChannelSelected(ReplyChannel.MESSAGE, it) }
        }.root
    }

    fun onChannelSelected(replyChannel: ReplyChannel, view: View) {
        // The same string is the request key and the bundle key, so a listener must register under
        // REPLY_CHANNEL and read the enum from that entry.
        setFragmentResult("REPLY_CHANNEL", bundleOf("REPLY_CHANNEL" to replyChannel))
        dismiss()
        analyticsHelper.logClick(
            CoreAnalytics.ClickType.BUTTON,
            (view as? TextView)?.text?.toString().orEmpty(),
            viewModel.getScreenName()
        )
    }

    companion object
}

/*
 * Reacts to inbox changes by requesting the marketing SDK with a callback whose dispatcher targets
 * the held view model; the kind fixed at construction picks the expected view model type and the
 * selector.
 */
package com.fenbenix.chevron.feature.home.account.menu

import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.home.account.help.tutorial.InteractionDispatcher
import com.fenbenix.chevron.feature.inbox.MessageCenterViewModel
import com.fenbenix.chevron.utils.SalesforceCallback

class InboxChangeListener(
    private val viewModel: BaseChevronViewModel,
    private val kind: Int,
) : InboxMessageManager.InboxResponseListener {
    override fun onInboxMessagesChanged(messages: List<InboxMessage>) {
        when (kind) {
            0 -> {
                // Kind 0 needs a MenuViewModel and uses selector 1; any other view model type
                // throws ClassCastException here.
                val model = viewModel as MenuViewModel
                SFMCSdk.requestSdk(SalesforceCallback(InteractionDispatcher(model, 1), 0))
            }
            else -> {
                // Any other kind, for example 1, needs a MessageCenterViewModel and uses selector
                // 8.
                val model = viewModel as MessageCenterViewModel
                SFMCSdk.requestSdk(SalesforceCallback(InteractionDispatcher(model, 8), 0))
            }
        }
    }
}

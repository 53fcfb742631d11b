/*
 * When the transfer waiting indicator asks for cancel confirmation, the manager's end-session
 * dialog gets an accept action tied to that manager. It is shown only when the context provider
 * yields a context.
 */
package com.salesforce.android.chat.ui.internal.chatfeed

import com.salesforce.android.chat.ui.internal.chatfeed.model.ChatBotTransferWaitingIndicator

class TransferWaitingCancelListener(val transferUIManager: ChatFeedTransferUIManager): ChatBotTransferWaitingIndicator.OnCancelListener {
    override fun showEndSessionConfirmation() {
        transferUIManager.endSessionDialog.apply {
            onAccept(ChatFeedTransferUIManagerWaitingIndicatorAction(transferUIManager))
            transferUIManager.contextProvider.get()?.let { show(it) }
        }
    }
}

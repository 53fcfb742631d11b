/*
 * Forwards a completed async chat UI client result to a ChatStartFunction, passing the source and
 * client unchanged.
 */
package com.fenbenix.chevron.service

import com.salesforce.android.chat.ui.ChatUIClient
import com.salesforce.android.service.common.utilities.control.Async

class AsyncResultForwarder(val chatStarter: ChatStartFunction) : Async.ResultHandler<ChatUIClient> {
    override fun handleResult(source: Async<*>, client: ChatUIClient) {
        chatStarter.invoke(source, client)
    }
}

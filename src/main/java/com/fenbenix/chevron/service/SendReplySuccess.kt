package com.fenbenix.chevron.service

import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.MessageEvent

/**
 * Receives the request id from the send task's success result. It does nothing with it.
 */
class SendReplySuccess(
    task: Task<*>,
    private val event: MessageEvent,
    private val payload: Any?,
) : (Int) -> Unit {
    // A delivered reply needs no further handling.
    override fun invoke(requestId: Int) {
    }
}

/*
 * Failure callback that sendReply registers on each reply task, holding the request's
 * MessageEvent.
 */
package com.fenbenix.chevron.service

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.MessageEvent

class SendReplyFailure(
    task: Task<*>,
    private val event: MessageEvent,
) : OnFailureListener {
    // A failed reply is dropped.
    override fun onFailure(exception: Exception) {
    }
}

package com.fenbenix.chevron.utils.user

import com.google.android.gms.tasks.Task

/**
 * Called with the send's Int result; payload is kept, but task is not.
 */
class SendMessageSuccessHandler(task: Task<*>, payload: Boolean?) :
    (Int) -> Unit {val payload = payload
    override fun invoke(result: Int) {
        // Nothing to do once the message was sent
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenbenix.chevron.utils.user

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds getUserCreatedDate's state between suspensions; resuming calls it again with this frame.
 */
private class GetUserCreatedDateContinuation(helper: LocalUserHelper, completion: ContinuationImpl) : ContinuationImpl(completion) {val helper = helper
    var label = 0
    var result: Result<Any?> = Result.success(null)
    public override fun invokeSuspend(result: Result<Any?>): Any? {this.result = result
        // The sign bit tells the state machine that this call resumes it
        label = label or Integer.MIN_VALUE
        // The step number survives the flag, so 2 becomes 0x80000002.
        return helper.getUserCreatedDate(this)
    }
}

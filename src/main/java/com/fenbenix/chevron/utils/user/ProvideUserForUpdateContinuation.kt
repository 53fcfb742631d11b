/*
 * Carries LocalUserHelper.provideUserForUpdate across suspensions: on resume it records the
 * result, sets the label's sign bit and calls the method again with itself, whose fields hold loop
 * and user values between steps.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenbenix.chevron.utils.user

import com.fenbenix.chevron.model.User
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class ProvideUserForUpdateContinuation(helper: LocalUserHelper, completion: ContinuationImpl) : ContinuationImpl(completion) {val helper = helper
    var index = 0
    var label = 0
    var iterator: Iterator<*>? = null
    var payload: Any? = null
    var result: Result<Any?> = Result.success(null)
    var users: Any? = null
    var user: User? = null
    var text: String? = null
    var element: Any? = null
    var value: Any? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {this.result = result
        // The sign bit tells the state machine that this call resumes it
        label = label or Integer.MIN_VALUE
        // The user argument is null here, so the resumed call gets its state from this
        // continuation.
        return helper.provideUserForUpdate(null, this)
    }
}

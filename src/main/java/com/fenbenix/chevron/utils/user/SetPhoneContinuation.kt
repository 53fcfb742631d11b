/*
 * Resumes LocalUserHelper.setPhone after a suspension by storing the result, setting the label's
 * sign bit and calling it again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenbenix.chevron.utils.user

import kotlin.coroutines.jvm.internal.ContinuationImpl

private class SetPhoneContinuation(helper: LocalUserHelper, completion: ContinuationImpl) : ContinuationImpl(completion) {val helper = helper
    var label = 0
    var pendingPhone: Any? = null
    var phoneValue: Any? = null
    var result: Result<Any?> = Result.success(null)
    var retries = 0
   var savedUser: Any? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {this.result = result
        // The sign bit tells the state machine that this call resumes it
        label = label or Integer.MIN_VALUE
        // The phone argument is null; the resumed call gets its values from this object or the
        // helper.
        return helper.setPhone(null as String?, this)
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenbenix.chevron.utils.user

import kotlin.coroutines.jvm.internal.ContinuationImpl

private class SetPendingPhoneContinuation protected constructor() : ContinuationImpl(null) {var label = 0
    var result: Result<Any?> = Result.success(null)
    public override fun invokeSuspend(result: Result<Any?>): Any? {this.result = result
        // The sign bit tells the state machine that this call resumes it
        label = label or Integer.MIN_VALUE
        throw NullPointerException()
    }
}

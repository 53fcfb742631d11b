/*
 * Stores the state of InAuthHelper.toInAuthError across suspensions: the label, the last result, a
 * StringBuilder, a String and a Throwable. invokeSuspend calls toInAuthError again with this
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenbenix.chevron.utils

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ToInAuthErrorContinuation(
    private val owner: InAuthHelper,
    impl: Continuation<Any?>?,
) : ContinuationImpl(impl) {
    var result: Any? = null
    var stateLabel: Int = 0
    /**
     * Keeps the StringBuilder itself, so text appended before the suspension is still there after
     * it.
     */
    var savedBuilder: StringBuilder? = null
    var savedString: String? = null
    var savedThrowable: Throwable? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the state machine that this is a resumed call.
        stateLabel = (stateLabel or Int.MIN_VALUE)
        return owner.toInAuthError(null, null, this)
    }
}

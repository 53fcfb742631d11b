/*
 * Keeps the resume label, the last result and two object slots for InAuthHelper.throwInAuthError
 * while it is suspended. invokeSuspend resumes that method by calling throwInAuthError again with
 * this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenbenix.chevron.utils

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ThrowInAuthErrorContinuation(
    private val owner: InAuthHelper,
    impl: Continuation<Any?>?,
) : ContinuationImpl(impl) {
    var result: Any? = null
    var stateLabel: Int = 0
    var savedObjectA: Any? = null
    var savedObjectB: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the state machine that this is a resumed call.
        stateLabel = (stateLabel or Int.MIN_VALUE)
        // Whatever throwInAuthError returns, including the suspension marker, is passed back to
        // the caller unchanged.
        return owner.throwInAuthError(null, this)
    }
}

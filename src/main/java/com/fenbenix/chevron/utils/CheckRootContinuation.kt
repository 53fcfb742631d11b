/*
 * Keeps the state of InAuthHelper.checkRoot while it is suspended: a resume label, the last
 * result, a flag, a String and three object slots. invokeSuspend re-enters checkRoot on this same
 * object, and the Suppress annotation lets it extend the standard library's internal
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenbenix.chevron.utils

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CheckRootContinuation(
    private val owner: InAuthHelper,
    impl: Continuation<Any?>?,
) : ContinuationImpl(impl) {
    var result: Any? = null
    var stateLabel: Int = 0
    var savedObjectA: Any? = null
    var savedFlag: Boolean = false
    var savedString: String? = null
    var savedObjectB: Any? = null
    var savedObjectC: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the state machine that this is a resumed call.
        stateLabel = (stateLabel or Int.MIN_VALUE)
        return owner.checkRoot(false, this)
    }
}

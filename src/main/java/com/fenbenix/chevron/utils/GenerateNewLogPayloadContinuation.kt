/*
 * Holds the state of InAuthHelper.generateNewLogPayload while it is suspended: the label, the last
 * result, a flag, a map and three object slots. It resumes that method by calling it again with
 * this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenbenix.chevron.utils

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GenerateNewLogPayloadContinuation(
    private val owner: InAuthHelper,
    impl: Continuation<Any?>?,
) : ContinuationImpl(impl) {
    var result: Any? = null
    var stateLabel: Int = 0
    var savedObjectA: Any? = null
    var savedFlag: Boolean = false
    var savedMap: Map<*, *>? = null
    var savedObjectB: Any? = null
    var savedObjectC: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The Result is stored still wrapped, so a failure is kept rather than thrown here.
        this.result = result
        // The sign bit tells the state machine that this is a resumed call.
        stateLabel = (stateLabel or Int.MIN_VALUE)
        return owner.generateNewLogPayload(null, null, false, this)
    }
}

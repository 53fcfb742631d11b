/*
 * Stores what InAuthHelper.getLogPayload needs across its suspension points: the resume label, the
 * last result, an exception, four object slots, four Int slots and a Mutex. invokeSuspend
 * re-enters getLogPayload with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenbenix.chevron.utils

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

internal class GetLogPayloadContinuation(
    private val owner: InAuthHelper,
    impl: Continuation<Any?>?,
) : ContinuationImpl(impl) {
    var result: Any? = null
    var stateLabel: Int = 0
    var savedException: Exception? = null
    var savedObjectA: Any? = null
    var savedObjectB: Any? = null
    var savedObjectC: Any? = null
    var savedObjectD: Any? = null
    var savedIntA: Int = 0
    var savedIntB: Int = 0
    var savedIntC: Int = 0
    var savedIntD: Int = 0
    /**
     * Keeps the Mutex reference across a suspension, so the resumed call still has it.
     */
    var savedMutex: Mutex? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the state machine that this is a resumed call.
        stateLabel = (stateLabel or Int.MIN_VALUE)
        return owner.getLogPayload(null, this)
    }
}

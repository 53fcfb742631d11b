/*
 * Keeps the state of InAuthHelper.initInAuth between suspensions: the resume label, the last
 * result, five object slots, four Int slots and a Mutex. invokeSuspend restarts initInAuth on this
 * same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenbenix.chevron.utils

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

internal class InitInAuthContinuation(
    private val owner: InAuthHelper,
    impl: Continuation<Any?>?,
) : ContinuationImpl(impl) {
    var result: Any? = null
    var stateLabel: Int = 0
    var savedObjectA: Any? = null
    var savedObjectB: Any? = null
    var savedObjectC: Any? = null
    var savedObjectD: Any? = null
    var savedObjectE: Any? = null
    /**
     * Int values are kept in Int fields rather than in the Any? slots, so they are stored unboxed.
     */
    var savedIntA: Int = 0
    var savedIntB: Int = 0
    var savedIntC: Int = 0
    var savedIntD: Int = 0
    var savedMutex: Mutex? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the state machine that this is a resumed call.
        stateLabel = (stateLabel or Int.MIN_VALUE)
        return owner.initInAuth(this)
    }
}

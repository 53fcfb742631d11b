/*
 * Carries the resume label, the last result and the saved String and object slots for
 * InAuthHelper.generateMapParams while it is suspended. invokeSuspend re-enters that function on
 * this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenbenix.chevron.utils

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GenerateMapParamsContinuation(
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var stateLabel: Int = 0
    var savedObject: Any? = null
    var savedString: String? = null
    var savedValue: String? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the state machine that this is a resumed call.
        stateLabel = (stateLabel or Int.MIN_VALUE)
        // The call goes through the type rather than an instance, so this class holds no owner
        // reference.
        return InAuthHelper.generateMapParams(null, null, this)
    }
}

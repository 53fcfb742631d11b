/*
 * Re-enters LocalUserHelper.resetPin after a suspension: the incoming payload is stored, the label
 * is flagged, and this object is handed back so the method can pick up its saved position.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenbenix.chevron.utils.user

import kotlin.coroutines.jvm.internal.ContinuationImpl

private class PinWasResetContinuation(helper: LocalUserHelper, completion: ContinuationImpl) : ContinuationImpl(completion) {val helper = helper
    var label = 0
    var payload: Result<Any?> = Result.success(null)
    var pinHolder: Any? = null
    var pinLabel = 0
    var pinResult: Any? = null
    public override fun invokeSuspend(payload: Result<Any?>): Any? {this.payload = payload
        // The sign bit tells the state machine that this call resumes it
        label = label or Integer.MIN_VALUE
        // Handing over this object lets resetPin read the stored label and payload instead of
        // starting again.
        return helper.resetPin(this)
    }
}

/*
 * Resumes LocalUserHelper.updateAllPayMethods after it suspends: each resume stores the result,
 * sets the label's sign bit and re-enters the method with itself, passing null for the other three
 * arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenbenix.chevron.utils.user

import com.fenbenix.chevron.model.User
import com.fenbenix.chevron.model.payment.TenderTypeAvailability
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class UpdateAllPayMethodsContinuation(helper: LocalUserHelper, completion: ContinuationImpl) : ContinuationImpl(completion) {val helper = helper
    var label = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {this.result = result
        // The sign bit tells the state machine that this call resumes it
        label = label or Integer.MIN_VALUE
        return helper.updateAllPayMethods(null, null, null, this)
    }
    /**
     * Fields declared after invokeSuspend are still initialised when the object is constructed,
     * before any resume reads them.
     */
    var availability: TenderTypeAvailability? = null
    var payMethods: List<*>? = null
    var result: Result<Any?> = Result.success(null)
    var tender: Any? = null
    var payMethodsConfig: Any? = null
    var payload: Any? = null
    var user: User? = null
}

/*
 * Holds the state of InAuthHelper.handleLicenceExpiredError while it is suspended: the resume
 * label, the last result, two object slots and an InAuthApi reference. Control goes back to that
 * method through invokeSuspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenbenix.chevron.utils

import com.fenbenix.chevron.data.api.request.InAuthApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class HandleLicenceExpiredErrorContinuation(
    private val owner: InAuthHelper,
    impl: Continuation<Any?>?,
) : ContinuationImpl(impl) {
    var result: Any? = null
    var stateLabel: Int = 0
    var savedObjectA: Any? = null
    /**
     * A typed slot for the InAuthApi value, so that value survives the suspension.
     */
    var savedApi: InAuthApi? = null
    var savedObjectB: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the state machine that this is a resumed call.
        stateLabel = (stateLabel or Int.MIN_VALUE)
        return owner.handleLicenceExpiredError(this)
    }
}

/*
 * Resumes LocalUserHelper.updateConfigFromBE after a suspension, storing the result, flagging the
 * label and calling the method again with itself; the config, keys and payload fields stay on this
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenbenix.chevron.utils.user

import com.fenbenix.chevron.fragment.ApiSecurity
import com.fenbenix.chevron.model.BeConfig
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class UpdateConfigFromBEContinuation(helper: LocalUserHelper, completion: ContinuationImpl) : ContinuationImpl(completion) {val helper = helper
    var label = 0
    var config: BeConfig? = null
    var keys: ApiSecurity.Keys? = null
    var payload: Any? = null
    var result: Result<Any?> = Result.success(null)
    public override fun invokeSuspend(result: Result<Any?>): Any? {this.result = result
        // The sign bit tells the state machine that this call resumes it
        label = label or Integer.MIN_VALUE
        // The first argument is null, so prior state reaches the call through this object.
        return helper.updateConfigFromBE(null, this)
    }
}

/*
 * Resumes a suspended AccessGuard call. It stores the incoming result, sets the top bit of label,
 * and passes itself back to outer.resume. That call continues from the saved label, guard and
 * mutex.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.MutexImpl

class SimQueryContinuation(
    val outer: AccessGuard,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label = 0
    var guard: AccessGuard? = null
    var mutex: MutexImpl? = null
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        label = label or Int.MIN_VALUE
        return outer.resume(this)
    }
}

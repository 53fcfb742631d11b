/*
 * Lets a suspended ComponentHolder.collect call be resumed later.
 */
package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectLocationState(
        val owner: ComponentHolder,

        completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null

    override fun invokeSuspend(result_: Result<Any?>): Any? {
        this.result = result_
        // Stores the resume result, then re-enters collect with this object as state so collect
        // can read it.
        return owner.collect(fromUser = false, state = this)
    }
}

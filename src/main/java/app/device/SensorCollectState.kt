/*
 * Lets a suspended SensorCollector.collect call be resumed later.
 */
package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SensorCollectState(
        val owner: SensorCollector,

        completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null

    override fun invokeSuspend(result_: Result<Any?>): Any? {
        this.result = result_
        // Saves the resume result, then re-enters collect with null as the first argument and this
        // object as state.
        return owner.collect(null, state = this)
    }
}

// Stand-in for the Salesforce service SDK's async result holder (see
// ../../../../chat/core/ChatConfiguration.kt): a result set once and handed to every handler,
// at once if it is already there.
package com.salesforce.android.service.common.utilities.control

import java.util.concurrent.CopyOnWriteArrayList

interface Async<T> {
    fun onResult(handler: ResultHandler<in T>): Async<T>

    fun interface ResultHandler<T> {
        fun handleResult(operation: Async<*>, result: T)
    }
}

class BasicAsync<T> : Async<T> {
    private val handlers = CopyOnWriteArrayList<Async.ResultHandler<in T>>()

    @Volatile
    private var result: T? = null

    @Volatile
    private var hasResult = false

    fun setResult(result: T): BasicAsync<T> {
        this.result = result
        hasResult = true
        handlers.forEach { it.handleResult(this, result) }
        return this
    }

    override fun onResult(handler: Async.ResultHandler<in T>): Async<T> {
        handlers.add(handler)
        @Suppress("UNCHECKED_CAST")
        if (hasResult) handler.handleResult(this, result as T)
        return this
    }
}

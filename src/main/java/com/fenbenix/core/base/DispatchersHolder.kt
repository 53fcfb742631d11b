/*
 * Exposes the coroutine IO dispatcher through one shared object property.
 */
package com.fenbenix.core.base

import kotlinx.coroutines.Dispatchers

object DispatchersHolder {
    val ioScheduler = Dispatchers.IO
}

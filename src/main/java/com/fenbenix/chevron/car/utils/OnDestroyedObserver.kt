/*
 * Lifecycle observer whose only override responds to the owner's destroy event.
 */
package com.fenbenix.chevron.car.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class OnDestroyedObserver() : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}

/*
 * Lifecycle observer whose only override responds to the owner's pause event.
 */
package com.fenbenix.chevron.car.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LocationPauseObserver() : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}

/*
 * Relaunches the home flow collectors whenever the activity reaches STARTED and cancels them on
 * stop.
 */
package com.fenbenix.chevron.feature.home.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun HomeActivity.observeWhenStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeHomeFlows(this@observeWhenStarted)
    }
}

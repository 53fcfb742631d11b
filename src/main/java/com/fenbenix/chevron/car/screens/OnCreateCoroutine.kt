/*
 * While this screen is at least CREATED, marks content dirty each time the context reports CREATED
 * with more than one screen stacked.
 */
package com.fenbenix.chevron.car.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal suspend fun MapScreen.observeCreatedState() {
	chevContext.lifecycle.currentStateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
		.collect {
			if (it == Lifecycle.State.CREATED && screenManager.stackSize > 1) {
				setContentDirty(true)
			}
		}
}

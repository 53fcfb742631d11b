/*
 * Handles the store search screen's result: a Store starts the delayed check-in at once if the
 * search screen is already destroyed, otherwise once it is destroyed, through a lifecycle
 * observer.
 */
package com.fenbenix.chevron.car.screens

import androidx.car.app.OnScreenResultListener
import androidx.lifecycle.Lifecycle
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.model.store.Store

class PushForResultListener(
    private val searchScreen: StoreSearchScreen,
    private val screen: BaseChevronCarScreen,
    private val mapScreen: MapScreen
) : OnScreenResultListener {
    override fun onScreenResult(result: Any?) {
        // Any non-Store result, including null, is ignored.
        val selectedStore = result as? Store ?: return
        if (searchScreen.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            screen.launchInScope {
                checkInAfterDelay(mapScreen, selectedStore)
            }
            return
        }

        searchScreen.lifecycle.addObserver(
            PushForResultLifecycleObserver(searchScreen, screen, selectedStore, mapScreen)
        )
    }
}

/*
 * Takes the result of a pushed screen and, when that result is a Store, starts a check-in once the
 * details screen is gone.
 */
package com.fenbenix.chevron.car.screens

import androidx.car.app.OnScreenResultListener
import androidx.lifecycle.Lifecycle

import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.model.store.Store

class ScreenResultListener(
    private val detailsScreen: StoreDetailsScreen,
    private val screen: BaseChevronCarScreen,
    private val mapScreen: MapScreen,
) : OnScreenResultListener {

    override fun onScreenResult(result: Any?) {
        // A null result or one that is not a Store is ignored.
        val store = result as? Store ?: return
        // If the details screen is already destroyed, the check-in starts now; otherwise an
        // observer waits for its destroy event.
        if (detailsScreen.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            screen.launchInScope {
                PendingCheckIn(mapScreen, store).run()
            }
        } else {
            detailsScreen.lifecycle.addObserver(
                ObserveUntilDestroyed(detailsScreen, screen, store, mapScreen)
            )
        }
    }
}

/*
 * Runnable posted once the search screen is destroyed; it runs checkInAfterDelay for the store
 * inside the base screen's launchInScope.
 */
package com.fenbenix.chevron.car.screens

import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.model.store.Store

class PushForResultRunnable(
    private val screen: BaseChevronCarScreen,
    private val store: Store,
    private val mapScreen: MapScreen
) : Runnable {
    override fun run() {
        screen.launchInScope {
            checkInAfterDelay(mapScreen, store)
        }
    }
}

/*
 * A Runnable that, when run, passes a suspending DelayedCheckIn for the store on the map screen to
 * the base screen's launchInScope.
 */
package com.fenbenix.chevron.car.screens

import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.model.store.Store

class PostedCheckIn(
    private val screen: BaseChevronCarScreen,
    private val store: Store,
    private val mapScreen: MapScreen,
) : Runnable {

    override fun run() {
        screen.launchInScope {
            DelayedCheckIn(mapScreen, store).run()
        }
    }
}

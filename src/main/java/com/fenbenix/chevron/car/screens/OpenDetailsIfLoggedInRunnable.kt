package com.fenbenix.chevron.car.screens

import com.fenbenix.chevron.car.base.BaseChevronCarScreen

// 4) Small Runnable that hands the work to the Car screen's coroutine scope.
//    Runnable.run() cannot suspend, so it only starts a coroutine via launchInScope.
class OpenDetailsIfLoggedInRunnable(
    private val target: BaseChevronCarScreen,
    private val value: Any?,
    private val screen: BaseChevronCarScreen,
    private val detailsScreen: StoreDetailsScreen
): Runnable {
    /**
     * Called on the main looper; returns at once, and the delayed login check runs later in the
     * target screen's scope.
     */
    override fun run() {
        target.launchInScope {
            // Call a suspend-friendly runner that can safely suspend/delay.
            OpenDetailsIfLoggedInDelayed(screen, detailsScreen, value).run()
        }
    }
}

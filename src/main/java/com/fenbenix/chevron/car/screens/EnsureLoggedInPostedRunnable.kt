/*
 * Posted to the main looper by EnsureLoggedInLifecycleObserver, it starts an
 * EnsureLoggedInResumeCheck through the car screen's launchInScope.
 */
package com.fenbenix.chevron.car.screens

import com.fenbenix.chevron.car.base.BaseChevronCarScreen

class EnsureLoggedInPostedRunnable(
    private val carScreen: BaseChevronCarScreen,
    private val payload: Any?,
    private val screen: BaseChevronCarScreen,
    private val detailsScreen: StoreDetailsScreen
) : Runnable {
    override fun run() {
        carScreen.launchInScope {
            EnsureLoggedInResumeCheck(screen, detailsScreen, payload).invokeSuspend()
        }
    }
}

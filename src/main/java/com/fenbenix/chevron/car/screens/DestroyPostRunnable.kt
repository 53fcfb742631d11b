/*
 * Adapts DestroyPostCoroutine to a Runnable: run hands its invocation to the host screen's
 * launchInScope, so a Handler post can start the delayed, login-checked fuelUp.
 */
package com.fenbenix.chevron.car.screens

import com.fenbenix.chevron.car.base.BaseChevronCarScreen

internal class DestroyPostRunnable(
    private val host: BaseChevronCarScreen,
    private val payload: Any?,
    private val chevronScreen: BaseChevronCarScreen,
    private val storeDetailsScreen: StoreDetailsScreen,
) : Runnable {
    override fun run() {
        host.launchInScope { DestroyPostCoroutine(payload, chevronScreen, storeDetailsScreen)() }
    }
}

/*
 * Applies a pump page result to SelectPumpScreen by matching its PumpPageResult case.
 */
package com.fenbenix.chevron.car.screens

import com.fenbenix.chevron.model.CheckInResult

internal suspend fun handleObserverMainPumpResult(
    screen: SelectPumpScreen,
    checkInResult: CheckInResult,
    pumpResult: Any?
) {
    when (val result = pumpResult as? PumpPageResult) {
        is PumpPageResult.PumpSelected -> screen.selectPump(result.pumpIndex, checkInResult)
        is PumpPageResult.SwitchPage -> {
            // For example, 2 calls switchPage(2, ...), while 0 or -1 sets currentPage to 0 and
            // calls refresh(false).
            when (val pageDiff = result.pageIndex) {
                in 1..Int.MAX_VALUE -> screen.switchPage(pageDiff, checkInResult)
                else -> {
                    screen.currentPage = 0
                    screen.refresh(false)
                }
            }
        }

        // A null result and any non-PumpPageResult value both end here, since the safe cast yields
        // null.
        null -> screen.onNoPumpResult()
    }
}

/*
 * Refreshes gift balances for a check-in and ignores what updateGiftBalances returns.
 */
package com.fenbenix.chevron.service

internal suspend fun PhoneWearableService.checkinStoreUpdateGiftBalances() {
    updateGiftBalances()
}

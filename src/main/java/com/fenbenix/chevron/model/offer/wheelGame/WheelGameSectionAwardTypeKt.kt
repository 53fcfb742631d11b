/*
 * Maps each API award type one-to-one onto the app's enum. UNKNOWN__ returns null so that callers
 * can reject the award.
 */
package com.fenbenix.chevron.model.offer.wheelGame

import com.fenbenix.chevron.type.GameAwardType

fun GameAwardType.fromApi(): WheelGameSectionAwardType? {
    return when (this@fromApi) {
        GameAwardType.Vouchers -> WheelGameSectionAwardType.Vouchers
        GameAwardType.Points -> WheelGameSectionAwardType.Points
        GameAwardType.NoAward -> WheelGameSectionAwardType.NoAward
        GameAwardType.TryAgain -> WheelGameSectionAwardType.TryAgain
        GameAwardType.UNKNOWN__ -> null
    }
}

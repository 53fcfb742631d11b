package com.fenbenix.chevron.model.offer.wheelGame

/**
 * What landing on a wheel section gives.
 */
enum class WheelGameSectionAwardType {
    Vouchers,
    Points,
    NoAward,
    TryAgain,
}

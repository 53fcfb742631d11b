package com.fenbenix.chevron.feature.home.main.content.offers

/** Idle offers can be activated; the other states ignore taps. */
enum class HomeOfferActivationCheckmarkState {
    Idle,
    InProgress,
    Success,
}

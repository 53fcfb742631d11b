package com.fenbenix.chevron.feature.offers.sweepstakes.view

/** What the sweepstakes screen reports to its activity. */
sealed class SweepstakesInteraction {
    data object Back : SweepstakesInteraction()
    data class Terms(val label: String) : SweepstakesInteraction()
    data object IncreaseEntries : SweepstakesInteraction()
    data object DecreaseEntries : SweepstakesInteraction()
    data class ConfirmPendingPurchase(val label: String) : SweepstakesInteraction()
    data class DismissPurchaseNotification(val label: String?) : SweepstakesInteraction()
}

/*
 * Turns each unlock-screen interaction into activity and view-model effects: it toggles terms
 * visibility in the shared mutable state, starts play for the current offer and tracks button
 * clicks. The forwarder wraps a closing CTA string in CloseTerms and passes it to its callback.
 */
package com.fenbenix.chevron.feature.offers.wheel.unlock

import kotlinx.coroutines.flow.update

internal class GameOfferUnlockInteractionHandler(
    private val activity: GameOfferUnlockActivity,
) : (GameOfferUnlockInteractions) -> Unit {
    override fun invoke(interaction: GameOfferUnlockInteractions) {
        when (interaction) {
            GameOfferUnlockInteractions.Back -> activity.handleBackPress()
            is GameOfferUnlockInteractions.OpenTerms -> {
                activity.viewModel.mutableState.update { it.copy(isTermsVisible = true) }
                activity.trackButtonClick(interaction.cta)
            }
            is GameOfferUnlockInteractions.CloseTerms -> {
                activity.viewModel.mutableState.update { it.copy(isTermsVisible = false) }
                // A close without a CTA is not tracked.
                interaction.cta?.let(activity::trackButtonClick)
            }
            is GameOfferUnlockInteractions.PlayNow -> {
                val viewModel = activity.viewModel
                // Play starts only if the state already holds an offer, but the click is tracked
                // either way.
                viewModel.state.value.offer?.let { offer ->
                    viewModel.playNow(offer)
                }
                activity.trackButtonClick(interaction.cta)
            }
        }
    }
}

// Wraps a closing call-to-action into a CloseTerms interaction.
internal class CloseTermsInteractionForwarder(
    private val onInteraction: (GameOfferUnlockInteractions) -> Unit,
) : (String) -> Unit {
    override fun invoke(cta: String) {
        onInteraction(GameOfferUnlockInteractions.CloseTerms(cta))
    }
}

/*
 * Turns each wheel-offer screen interaction into changes on the activity's view model and its
 * shared mutable UI state, and reports the tapped button. A spin result moves through two fields.
 * After the spin animation ends, the pending award becomes the displayed award. Consuming that
 * award either resets both fields for another spin or calls finish().
 */
package com.fenbenix.chevron.feature.offers.wheel

import com.fenbenix.chevron.feature.offers.wheel.view.WheelOfferInteraction

import kotlinx.coroutines.flow.update

class WheelOfferInteractionHandler(
    private val activity: WheelOfferActivity
) : (WheelOfferInteraction) -> Unit {
    override fun invoke(interaction: WheelOfferInteraction) {
        with(activity) {
            when (interaction) {
                WheelOfferInteraction.Back -> viewModel.sendBackPressed()
                is WheelOfferInteraction.Terms -> {
                    // The terms open only when no award is pending or displayed; otherwise this
                    // sets termsVisible to false. The tap is tracked either way.
                    viewModel.mutableUiState.update { it.copy(termsVisible = it.pendingAward == null && it.award == null) }
                    trackButtonClick(interaction.cta)
                }

                is WheelOfferInteraction.DismissTerms -> {
                    viewModel.mutableUiState.update { it.copy(termsVisible = false) }
                    with(interaction) {
                        // A dismiss can arrive without a cta, and then no click is tracked.
                        cta?.let {
                            trackButtonClick(it)
                        }
                    }
                }
                is WheelOfferInteraction.Spin -> {
                    // Starts the wheel animation and the spin request, or reports a missing offer
                    viewModel.spin()
                    with(interaction) {
                        trackButtonClick(cta)
                    }
                }

                WheelOfferInteraction.SpinFinished -> {
                    // When no award is pending, SpinFinished changes nothing and any displayed
                    // award stays as it is.
                    viewModel.mutableUiState.value.pendingAward?.let { pendingAward ->
                        viewModel.mutableUiState.update {
                            it.copy(
                                pendingAward = null,
                                award = pendingAward
                            )
                        }
                    }
                }

                is WheelOfferInteraction.ConsumeAward -> {
                    with(viewModel) {
                        // With no displayed award, the state is left alone, but the cta below is
                        // still tracked.
                        mutableUiState.value.award?.let {
                            // True clears both award fields, which returns the wheel to its
                            // spin-ready state. Any other value calls finish().
                            when (it.hasAnotherSpin) {
                                true -> mutableUiState.update { it.copy(pendingAward = null, award = null) }
                                else -> finish()
                            }
                        }
                    }
                    with(interaction) {
                        cta?.let {
                            trackButtonClick(it)
                        }
                    }
                }
            }
        }
    }
}

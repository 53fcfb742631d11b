/*
 * Adapts a one-argument callback into gift card detail actions, choosing its behaviour from kind
 * on every call. Target and argument are cast when invoked rather than at construction, so a kind
 * paired with the wrong target or argument type fails with ClassCastException at that call.
 */
package com.fenbenix.chevron.feature.gift.details

// Kind 0 handles screen interactions for the activity; any other kind
// forwards a remove click to the wrapped dispatcher.
class ActivityInteractionHandler(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(argument: Any?) {
        when (this.kind) {
            0 -> {
                val activity = this.target as GiftCardDetailsActivity
                val interaction = argument as GiftCardDetailsInteractions
                when (interaction) {
                    is GiftCardDetailsInteractions.RemoveClick -> {
                        // The view model hears of the removal before the click is tracked with the
                        // interaction's text.
                        activity.viewModel.sendRemoveCardNumberClick()
                        activity.trackClick(interaction.text)
                    }
                    GiftCardDetailsInteractions.BackClick -> activity.viewModel.onBackPressed()
                }
            }
            else -> (this.target as Function1<GiftCardDetailsInteractions, Unit>)
                .invoke(GiftCardDetailsInteractions.RemoveClick(argument as String))
        }
    }
}

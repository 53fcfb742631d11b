/*
 * Routes each PayInsideInteraction to a method on the activity's view model. For the four variants
 * that carry a cta, it also records a click with that label. Because the handler is a function
 * type, it can be passed wherever a (PayInsideInteraction) -> Unit callback is expected.
 */
package com.fenbenix.chevron.feature.pay.inside

class PayInsideInteractionHandler(
    private val activity: PayInsideActivity
) : (PayInsideInteraction) -> Unit {
    /**
     * The when covers every subclass of the sealed class, so a new interaction variant will not
     * compile until a branch is added here.
     */
    override fun invoke(interaction: PayInsideInteraction) {
        when (interaction) {
            is PayInsideInteraction.PayMethodSelected -> {
                activity.viewModel.openPaymentMethods()
                activity.trackClick(interaction.cta)
            }

            is PayInsideInteraction.AuthorizePaymentSelected -> activity.viewModel.redeemVoucherIfNeededOrProceedToPay().also {
                activity.trackClick(interaction.cta)
            }

            is PayInsideInteraction.CloseSelected -> activity.viewModel.onBackPressed()
            is PayInsideInteraction.AchPromptSelected -> {
                activity.viewModel.onAchPromptClick()
                activity.trackClick(interaction.cta)
            }

            is PayInsideInteraction.AchPromptDismissed -> activity.viewModel.dismissAchPrompt()
            is PayInsideInteraction.ActiveRewardsClick -> activity.viewModel.onActiveRewardsClick()
            is PayInsideInteraction.GroceryRewardsAccountSelected -> activity.viewModel.onGroceryRewardsAccountSelected()
                .also { activity.trackClick(interaction.cta) }

            is PayInsideInteraction.PurchaseVoucherChecked -> activity.viewModel.onPurchaseVoucherChecked(interaction.checked)
        }
    }
}

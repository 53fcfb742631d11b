/*
 * Lists the user actions the pay-inside screen reports. PayInsideInteractionHandler turns each one
 * into a view-model call.
 */
package com.fenbenix.chevron.feature.pay.inside

sealed class PayInsideInteraction {
    /**
     * cta is the label passed to click tracking. Variants without it are handled without tracking.
     */
    data class PayMethodSelected(val cta: String) : PayInsideInteraction()
    data class AuthorizePaymentSelected(val cta: String) : PayInsideInteraction()
    data object CloseSelected : PayInsideInteraction()
    data class AchPromptSelected(val cta: String) : PayInsideInteraction()
    data object AchPromptDismissed : PayInsideInteraction()
    data object ActiveRewardsClick : PayInsideInteraction()
    data class GroceryRewardsAccountSelected(val cta: String) : PayInsideInteraction()
    data class PurchaseVoucherChecked(val checked: Boolean) : PayInsideInteraction()
}

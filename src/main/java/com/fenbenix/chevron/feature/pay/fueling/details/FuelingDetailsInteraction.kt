/*
 * Names each user action the fueling details screen can report, as cases of one sealed type so a
 * handler over them can be checked for exhaustiveness.
 */
package com.fenbenix.chevron.feature.pay.fueling.details

sealed class FuelingDetailsInteraction {
    data object CloseSelected : FuelingDetailsInteraction()
    data object AuthorizePaymentSelected : FuelingDetailsInteraction()
    data object AchPromptDismissed : FuelingDetailsInteraction()
    data class PurchaseVoucherChecked(val checked: Boolean) : FuelingDetailsInteraction()
    /**
     * Each of these cases carries one String taken from the screen alongside the action; the case
     * itself says which control was used.
     */
    data class PayMethodSelected(val cta: String) : FuelingDetailsInteraction()
    data class GroceryRewardsAccountSelected(val cta: String) : FuelingDetailsInteraction()
    data class CarWashSelected(val cta: String) : FuelingDetailsInteraction()
    data class AchPromptSelected(val cta: String) : FuelingDetailsInteraction()
}

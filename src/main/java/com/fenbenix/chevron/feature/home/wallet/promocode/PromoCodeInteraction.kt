/*
 * Lists every user action the promo code screen reports to its host. The hierarchy is sealed, so
 * the activity's when must cover all five cases without an else branch.
 */
package com.fenbenix.chevron.feature.home.wallet.promocode

import com.fenbenix.chevron.model.RedeemPromoCodeResult

sealed class PromoCodeInteraction {
    data object Close : PromoCodeInteraction()

    data class PromoCodeChanged(val value: String) : PromoCodeInteraction()

    data class OpenMyRewards(val cta: String) : PromoCodeInteraction()

    data class AddPromoCode(val cta: String) : PromoCodeInteraction()

    data class ClosePromoCodeRedeemedBottomSheet(val promoCodeResult: RedeemPromoCodeResult?) :
        PromoCodeInteraction()
}

/*
 * Shows the result screen after a promo code is redeemed, picking a points, voucher or audience
 * view from the result's type and passing the callbacks through.
 */
package com.fenbenix.chevron.feature.home.wallet.promocode

import androidx.compose.runtime.Composable
import com.fenbenix.chevron.model.RedeemPromoCodeResult

/**
 * Each type is checked by its own if, so a type that matches none of the three checks renders
 * nothing.
 */
@Composable
fun PromoCodeRedeemedView(
    promoCodeRedeemResult: RedeemPromoCodeResult,
    close: () -> Unit,
    openRewardsCenter: (String) -> Unit
) {
    // Points
    if (promoCodeRedeemResult.type == RedeemPromoCodeResult.Type.Points) {
        PromoCodeRedeemedPointsView(
            promoCodeRedeemResult = promoCodeRedeemResult,
            close = close,
        )
    }

    // Voucher
    if (promoCodeRedeemResult.type == RedeemPromoCodeResult.Type.Voucher) {
        // Only the voucher view receives openRewardsCenter.
        PromoCodeRedeemedVoucherView(
            promoCodeRedeemResult = promoCodeRedeemResult,
            close = close,
            openRewardsCenter = openRewardsCenter,
        )
    }

    // Audience
    if (promoCodeRedeemResult.type == RedeemPromoCodeResult.Type.Audience) {
        PromoCodeRedeemedAudienceView(
            promoCodeRedeemResult = promoCodeRedeemResult,
            close = close,
        )
    }
}

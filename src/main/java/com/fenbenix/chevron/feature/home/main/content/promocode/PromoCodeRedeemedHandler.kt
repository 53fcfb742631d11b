package com.fenbenix.chevron.feature.home.main.content.promocode

import com.fenbenix.chevron.feature.home.main.HomeInteractions
import com.fenbenix.chevron.model.RedeemPromoCodeResult

// caseIndex selects which of the bundled callbacks this instance runs
class PromoCodeRedeemedHandler(
    val callback: (HomeInteractions) -> Unit,
    val result: RedeemPromoCodeResult,
    val caseIndex: Int
) : (String) -> Unit {
    /**
     * Cases 0 and 1 ignore cta, and cta is used only by the other cases.
     */
    override fun invoke(cta: String) {
        when (caseIndex) {
            0 -> {
                callback(HomeInteractions.ClosePromoCodeRedeemedBottomSheet(result))
            }
            1 -> {
                callback(HomeInteractions.ClosePromoCodeRedeemedBottomSheet(result))
            }
            else -> {
                // Any index other than 0 or 1, negatives included, closes the sheet first and then
                // opens My Rewards with cta.
                callback(HomeInteractions.ClosePromoCodeRedeemedBottomSheet(result))
                callback(HomeInteractions.OpenMyRewards(cta, null))
            }
        }
    }

}

/*
 * Shows earned points only for a non-null state with positive pointsEarn, choosing the multiplier
 * layout when hasMultiplier is true and the simple layout otherwise.
 */
package com.fenbenix.chevron.feature.pay.commonviews.loyalty

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenbenix.chevron.model.LoyaltyState

@Composable
fun LoyaltyEarnView(modifier: Modifier = Modifier, state: LoyaltyState?) {
    if (state != null && state.pointsEarn > 0) {
        if (state.hasMultiplier) {
            LoyaltyMultiplierEarnView(modifier, state)
        } else {
            LoyaltySimpleEarnView(modifier, state)
        }
    }
}

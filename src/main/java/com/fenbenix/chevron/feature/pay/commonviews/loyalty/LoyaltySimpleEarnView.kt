/*
 * Shows one centered, full-width line that tells the user how many points this fuel-up earns,
 * using `LoyaltyState.pointsEarn` formatted with US-locale grouping.
 */
package com.fenbenix.chevron.feature.pay.commonviews.loyalty

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.chevron.extramile.R
import com.fenbenix.chevron.model.LoyaltyState
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.composedContainer
import com.fenbenix.chevron.utils.compose.paddedContainer
import com.fenbenix.utils.ui.compose.annotatedStringResParams
import java.text.NumberFormat
import java.util.Locale

@Composable
fun LoyaltySimpleEarnView(
    modifier: Modifier = Modifier,
    loyaltyState: LoyaltyState,
) {
    // The formatted count is the only format argument passed with the string id, and 12.8sp is
    // handed to `annotatedStringResParams`. The caller's modifier comes first, then full width,
    // container styling and padding.
    Text(
        text = annotatedStringResParams(
            id = R.string.you_will_earn_pts_on_this_fuel_up,
            arrayOf(NumberFormat.getNumberInstance(Locale.US).format(loyaltyState.pointsEarn)),
            fontSize = 12.8.sp,
        ),
        modifier = modifier
            .fillMaxWidth()
            .composedContainer()
            .paddedContainer(),
        color = AppTheme.palette.textAccent,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.labelBold,
    )
}

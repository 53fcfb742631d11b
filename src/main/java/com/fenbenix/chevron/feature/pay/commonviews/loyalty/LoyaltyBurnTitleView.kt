package com.fenbenix.chevron.feature.pay.commonviews.loyalty

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.chevron.extramile.R
import com.fenbenix.chevron.model.LoyaltyState
import com.fenbenix.chevron.utils.compose.AppTheme

/**
 * Title of the fuel discount row: the discount for the points it costs, or, once bought, that it
 * applies to this fuel-up.
 */
@Composable
fun LoyaltyBurnTitleView(state: LoyaltyState, modifier: Modifier = Modifier) {
    Text(
        text = if (state.isVoucherPurchased) stringResource(R.string.discount_will_be_applied_on_this_fuel_up)
        else stringResource(R.string.use_fuel_discount) + " " + stringResource(R.string.points_burn, state.pointsBurn.toString()),
        modifier = modifier,
        color = AppTheme.palette.textColor,
        style = AppTheme.typography.bodyStyle
    )
}

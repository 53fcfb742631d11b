package com.fenbenix.chevron.feature.rewards.center

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.rewards.common.RewardsDiscountSectionView
import com.fenbenix.chevron.feature.rewards.common.RewardsProgressView
import com.fenbenix.chevron.feature.rewards.common.RewardsState
import com.fenbenix.chevron.utils.compose.AppTheme
import kotlinx.coroutines.flow.StateFlow

/** The fuel discount the points lead to: up to [pointsValue] cents a gallon, the points track and where the user stands. */
@Composable
fun RewardsCenterFuelDiscountView(
    pointsBalanceState: StateFlow<RewardsState>,
    pointsValue: Int,
) {
    Column(modifier = Modifier.padding(top = 24.dp)) {
        Text(
            text = stringResource(R.string.count_cents_per_gal_off, pointsValue.toFloat()),
            style = AppTheme.typography.subtitle,
            color = AppTheme.palette.primaryText,
        )
        RewardsProgressView(modifier = Modifier.padding(top = 8.dp), rewardsFlow = pointsBalanceState)
        RewardsDiscountSectionView(modifier = Modifier.padding(top = 4.dp), rewardsFlow = pointsBalanceState)
    }
}

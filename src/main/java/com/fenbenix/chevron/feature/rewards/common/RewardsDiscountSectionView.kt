package com.fenbenix.chevron.feature.rewards.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.model.reward.Rewards.DiscountUiState
import com.fenbenix.chevron.utils.compose.AppTheme
import kotlinx.coroutines.flow.StateFlow

/** One line under the points track telling what the points give now or what they lead to. */
@Composable
fun RewardsDiscountSectionView(modifier: Modifier, rewardsFlow: StateFlow<RewardsState>) {
    val state = rewardsFlow.collectAsStateWithLifecycle()
    val text = when (val discount = state.value.rewards.discountUiState) {
        DiscountUiState.NoPointsEarned -> stringResource(R.string.rewards_no_points_earned)
        is DiscountUiState.PointsToNextDiscount -> stringResource(
            R.string.rewards_points_to_next_discount,
            discount.points.toString(),
            discount.discount.toString(),
        )
        is DiscountUiState.RegularStepsCompleted ->
            stringResource(R.string.rewards_regular_steps_completed, discount.discount.toString())
        is DiscountUiState.VoucherReady ->
            stringResource(R.string.rewards_voucher_ready, discount.discount.toString())
        is DiscountUiState.MoreThenRegularStepsCompleted ->
            stringResource(R.string.rewards_more_than_regular_steps_completed, discount.discount.toString())
        DiscountUiState.Error -> stringResource(R.string.rewards_discount_error)
    }
    Text(
        modifier = modifier,
        text = text,
        color = AppTheme.palette.primaryText,
        style = AppTheme.typography.body,
    )
}

/*
 * Renders a scrollable panel with a title, a subtitle and the user's active vouchers. The voucher
 * list arrives as a Compose State, while the loading flag comes from a StateFlow collected here.
 * An inner column chooses what to show: shimmer placeholders while loading, an empty view when
 * there are no vouchers, or one details item per voucher. One shimmer instance is created once and
 * passed to both the placeholder items and the detail items.
 */
package com.fenbenix.chevron.feature.pay.inside.rewards

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.model.voucher.ActiveVoucher
import com.fenbenix.chevron.utils.compose.AppTheme
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import kotlinx.coroutines.flow.StateFlow

@Composable
fun RewardsActiveVouchersDetailsView(
    activeRewardsState: State<List<ActiveVoucher>>,
    activeRewardsLoadingFlow: StateFlow<Boolean>
) {
    // Window bounds measure the shimmer against the whole window rather than each item.
    val shimmer = rememberShimmer(ShimmerBounds.Window)
    // Placeholder entries, one shimmer item each while loading
    val dummyRewards = remember { List(3) { it } }
    // Collection pauses while the lifecycle is below STARTED, and reading the value recomposes
    // this view when the flag changes.
    val isLoading = activeRewardsLoadingFlow.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .systemBarsPadding()
            .padding(24.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.active_rewards_title),
            color = AppTheme.palette.primaryText,
            style = AppTheme.typography.titleStyle
        )
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = stringResource(R.string.these_rewards_will_be_auto_applied),
            color = AppTheme.palette.secondaryText,
            style = AppTheme.typography.bodyStyle
        )
        // animateContentSize animates the height change when the content switches between
        // placeholders, the empty view and the real list.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .animateContentSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Loading is checked first, so a list that is empty while loading shows three shimmer
            // items rather than the empty view.
            when {
                isLoading.value -> {
                    dummyRewards.forEach { _ ->
                        ActiveVoucherItemShimmerView(Modifier, shimmer)
                    }
                }

                activeRewardsState.value.isEmpty() -> {
                    ActiveVoucherItemEmptyView(Modifier)
                }

                else -> {
                    // Items are emitted in list order without keys.
                    activeRewardsState.value.forEach {
                        ActiveVoucherItemDetailsView(Modifier, shimmer, it)
                    }
                }
            }
        }
    }
}

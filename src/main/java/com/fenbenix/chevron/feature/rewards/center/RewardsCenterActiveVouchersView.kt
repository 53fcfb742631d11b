package com.fenbenix.chevron.feature.rewards.center

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.common.ActiveVoucherItemView
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.stringFormatter
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import kotlinx.coroutines.flow.StateFlow

/** The active vouchers under their subtitle; a tap on one opens its details. Nothing shows without vouchers. */
@Composable
fun RewardsCenterActiveVouchersView(
    data: StateFlow<RewardsCenterActiveVouchersState>,
    store: (RewardsCenterInteractions) -> Unit,
) {
    val state = data.collectAsStateWithLifecycle()
    if (state.value.vouchers.isEmpty()) return
    val shimmer = rememberShimmer(ShimmerBounds.Window)
    Column(
        modifier = Modifier.padding(top = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.active_rewards),
            style = AppTheme.typography.subtitle,
            color = AppTheme.palette.primaryText,
        )
        Text(
            text = stringFormatter(state.value.subtitleStringFormatter),
            style = AppTheme.typography.caption,
            color = AppTheme.palette.secondaryText,
        )
        state.value.vouchers.forEach { voucher ->
            ActiveVoucherItemView(
                modifier = Modifier,
                shimmerInstance = shimmer,
                voucher = voucher,
                onClick = { store(RewardsCenterInteractions.OnClickActiveVoucher(voucher)) },
            )
        }
    }
}

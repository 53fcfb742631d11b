/*
 * Shows one active voucher as a read-only card by handing it to the shared voucher item view,
 * along with the given shimmer and a new contained modifier.
 */
package com.fenbenix.chevron.feature.pay.inside.rewards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenbenix.chevron.feature.common.ActiveVoucherItemView
import com.fenbenix.chevron.model.voucher.ActiveVoucher
import com.fenbenix.chevron.utils.compose.composedContainer
import com.valentinilk.shimmer.Shimmer

@Composable
fun ActiveVoucherItemDetailsView(
    modifier: Modifier,
    shimmerInstance: Shimmer,
    voucher: ActiveVoucher,
) {
    val containedModifier = Modifier.composedContainer()
    // The card is disabled and its click handler does nothing, so it only displays the voucher.
    ActiveVoucherItemView(
        modifier = containedModifier,
        shimmerInstance = shimmerInstance,
        voucher = voucher,
        enabled = false,
        onClick = {}
    )
}

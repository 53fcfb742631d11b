/*
 * Lays out exactly three wallet history rows in a padded vertical column, with a dimmed divider
 * between each pair; every row gets the same loading flag and shimmer instance, plus its own
 * receipt slot picked by position.
 */
package com.fenbenix.chevron.feature.home.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.model.receipt.ReceiptSummary
import com.fenbenix.chevron.utils.compose.DividerList
import com.valentinilk.shimmer.Shimmer

@Composable
internal fun WalletHistoryAvailableView(
    modifier: Modifier,
    isLoadingState: State<Boolean>,
    localReceiptsState: SnapshotStateList<ReceiptSummary?>,
    shimmerInstance: Shimmer
) {
    val verticalPadding = 20.dp

    Column(
        modifier = modifier.padding(vertical = verticalPadding),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Slots 0 to 2 are read by index, so the list must hold at least three entries or this
        // throws IndexOutOfBoundsException, while any entry may be null. Reading
        // isLoadingState.value here makes this composable recompose when the flag changes.
        WalletHistoryItemView(isLoadingState.value, localReceiptsState[0], shimmerInstance)
        DividerList(modifier = Modifier.alpha(0.3f))
        WalletHistoryItemView(isLoadingState.value, localReceiptsState[1], shimmerInstance)
        DividerList(modifier = Modifier.alpha(0.3f))
        WalletHistoryItemView(isLoadingState.value, localReceiptsState[2], shimmerInstance)
    }
}

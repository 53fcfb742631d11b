/*
 * Draws one 40 dp receipt row as two overlaid AnimatedVisibility layers driven by the same
 * isLoading flag, so at rest only one shows: the shimmer placeholder while loading, the receipt
 * content afterwards. Going from loading to loaded fades the content in as the placeholder fades
 * out. The reverse swap is instant, because the placeholder has no enter transition and the
 * content has no exit transition.
 */
package com.fenbenix.chevron.feature.home.wallet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.model.receipt.ReceiptSummary
import com.valentinilk.shimmer.Shimmer

@Composable
internal fun WalletHistoryItemView(isLoading: Boolean, receiptSummary: ReceiptSummary?, shimmerInstance: Shimmer) {
    // Fixed row height shared by both layers, so the row keeps its size when loading ends.
    val leadingDp = 40.dp

    Box(modifier = Modifier.fillMaxWidth().height(leadingDp), contentAlignment = Alignment.TopStart) {
        // Shimmer placeholder while loading, receipt content once loaded
        AnimatedVisibility(
            isLoading,
            enter = EnterTransition.None,
            exit = fadeOut(),
            content = { WalletHistoryItemContent(shimmerInstance)(this) }
        )

        // receiptSummary is passed through even when it is null, as it is for the slots past the
        // end of a short list in WalletScreen.
        AnimatedVisibility(
            !isLoading,
            enter = fadeIn(),
            exit = ExitTransition.None,
            content = { WalletHistoryItemContent(receiptSummary)(this) }
        )
    }
}

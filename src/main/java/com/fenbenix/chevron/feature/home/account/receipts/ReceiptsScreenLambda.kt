/*
 * Builds the composable content lambdas given to a lazy list, animated content and a pager:
 * receipts rows, fueling-process pages and store-locator pages. Each factory captures an
 * interaction callback and returns a lambda that the container calls for each index or page. The
 * lambda maps that element to its view. Callback wrappers are kept with remember, keyed on the
 * callback, so they survive recomposition until a new callback is supplied.
 */
package com.fenbenix.chevron.feature.home.account.receipts

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessAuthorizingView
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessBeginFuelingView
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessDoneView
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessFuelingView
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessPage
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessRedeemRewardsView
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessRedeemingDiscountView
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerInteractions
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerItemView
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerState
import kotlinx.coroutines.flow.StateFlow

// Row of the receipts list: a section header or a single receipt.
fun receiptsListItemContent(
    items: LazyPagingItems<ReceiptsItemBase>,
    onInteraction: (ReceiptsInteractions) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    when (val item = items[index]) {
        is ReceiptsItemBase.ReceiptsHeaderItem -> ReceiptsItemHeaderView(item.date)
        is ReceiptsItemBase.ReceiptsItem -> {
            // One adapter is remembered per row; a click hands the row's summary to it, and the
            // adapter emits ItemClick to onInteraction.
            val onClick = remember(onInteraction) { ReceiptsClickAdapter(onInteraction) }
            ReceiptsItemView(item) { onClick(it.receiptSummary) }
        }
        // Rows that paging has not loaded yet come back as null and render nothing until they
        // arrive.
        null -> {}
    }
}

// View type of the receipts list row at the given index, null while the row is not loaded.
fun receiptsItemContentType(items: LazyPagingItems<ReceiptsItemBase>): (Int) -> ReceiptsViewType? = { index ->
    items[index]?.viewType
}

/**
 * Every view gets null as its first argument. Only Authorizing, RedeemingRewards and BeginFueling
 * receive the interaction callback, and BeginFueling also receives the fueling state flow.
 */
fun fuelingProcessPageContent(
    onInteraction: (Any?) -> Unit,
    fuelingState: StateFlow<*>,
): @Composable AnimatedContentScope.(FuelingProcessPage) -> Unit = { page ->
    when (page) {
        is FuelingProcessPage.RedeemingDiscount -> FuelingProcessRedeemingDiscountView(null, page)
        is FuelingProcessPage.Authorizing -> FuelingProcessAuthorizingView(null, page, onInteraction)
        is FuelingProcessPage.RedeemingRewards -> FuelingProcessRedeemRewardsView(null, page, onInteraction)
        is FuelingProcessPage.BeginFueling ->
            FuelingProcessBeginFuelingView(null, page, fuelingState, onInteraction)
        is FuelingProcessPage.Fueling -> FuelingProcessFuelingView(null, page)
        is FuelingProcessPage.Done -> FuelingProcessDoneView(null, page)
    }
}

/**
 * The page's item is looked up in the current pager state value. Two remembered callbacks wrap a
 * Store into a StoreClicked or an OpenNavigator interaction.
 */
fun storeLocatorPagerPageContent(
    pagerState: State<StoreLocatorPagerState>,
    onInteraction: (Any?) -> Unit,
): @Composable PagerScope.(Int) -> Unit = { page ->
    val item = pagerState.value.pagerItems[page]
    val primaryCallback = remember(onInteraction) { { store: Store -> onInteraction(StoreLocatorPagerInteractions.StoreClicked(store)) } }
    val secondaryCallback = remember(onInteraction) { { store: Store -> onInteraction(StoreLocatorPagerInteractions.OpenNavigator(store)) } }
    StoreLocatorPagerItemView(item, primaryCallback, secondaryCallback)
}

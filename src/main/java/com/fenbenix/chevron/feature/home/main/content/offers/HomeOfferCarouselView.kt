/*
 * Lays out offer cards in a horizontal pager and gives each card its page index and a height taken
 * from the pager's own size. With one offer a card fills the width. With more than one, the
 * pager's measured width and height go into state that sizes the pages and is passed back to the
 * cards.
 */
package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.utils.compose.onSizeChanged

@Composable
fun HomeOfferCarouselView(modifier: Modifier, count: Int, itemContent: @Composable (page: Int, cardHeight: Dp, isMeasured: Boolean) -> Unit) {
    val offerCount = count
    val showSwipeIndicator = offerCount > 1
    // Keying on showSwipeIndicator discards the pager state and every remembered value when the
    // count crosses one. Keying the pager state on offerCount resets it to page 0 whenever the
    // count changes.
    key(showSwipeIndicator) {
        val pagerState = key(offerCount) { rememberPagerState(initialPage = 0 , initialPageOffsetFraction = 0f , pageCount = { offerCount } ) }
        val containerRootWidth = remember { mutableStateOf(0.dp) }
        // Despite its name, currentPage holds the pager's measured height and is passed to each
        // card as cardHeight. With a single offer it stays 0.dp.
        val currentPage = remember { mutableStateOf(0.dp) }
        val currentIsDragging = remember { mutableStateOf(false) }
        // In a 400 dp wide container each page is 352 dp wide. Until the first size callback runs,
        // the width is still 0.dp.
        HorizontalPager(
            state = pagerState,
            modifier = modifier .fillMaxWidth() .wrapContentHeight() .onSizeChanged(remember (showSwipeIndicator) { { width: Dp, height: Dp -> containerRootWidth.value = width
                if (showSwipeIndicator) { currentPage.value = height
                    currentIsDragging.value = true } } } ),
            contentPadding = PaddingValues(horizontal = 16.dp),
            // With more than one offer each card takes 88% of the width so the next one peeks in
            pageSize = if (showSwipeIndicator  ) PageSize.Fixed(containerRootWidth.value * 0.88f) else PageSize.Fill,
            beyondViewportPageCount = 3,
            pageSpacing = 16.dp,
            pageContent = { page -> itemContent(page, currentPage.value, showSwipeIndicator && currentIsDragging.value) },

            )
    }
}

/*
 * Shows onboarding as a sheet of swipeable pages with a dot indicator and action buttons below. A
 * single pager state drives the pages, the dots, the primary button's advance logic and a timed
 * auto-advance. The primary button steps forward one page and, on the last page, calls
 * onClose(true). Close calls onClose(false). Auto-advance restarts on each page change and stops
 * while the user drags.
 */
package com.fenbenix.chevron.feature.home.main.enrollment.onboarding

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.HorizontalPagerIndicator
import com.fenbenix.chevron.utils.compose.labelledButtonText
import com.fenbenix.chevron.utils.compose.primaryButton
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun IndicatorDotView(selected: Boolean) {
    // The selected dot takes the theme's dotSelected colour and all other dots take dotUnselected,
    // so the pager indicator only has to pick which of the two variants to draw.
    val color = if (selected) AppTheme.palette.dotSelected else AppTheme.palette.dotUnselected
    Box(
        modifier = Modifier
            .size(8.dp)
            .background(color, CircleShape)
    )
}

@Composable
fun EnrollmentOnboardingSheetView(
    state: EnrollmentOnboardingState,
    onClose: (Boolean) -> Unit,
) {
    // The page count is read through a lambda from state.pages.size, so the pager follows the
    // current page list.
    val pagerState = rememberPagerState(pageCount = { state.pages.size })

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // ── Swipeable pages ───────────────────────────────────────────────
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.height(296.dp),
            beyondViewportPageCount = state.pages.size,
        ) { index ->
            EnrollmentOnboardingPageView(
                modifier = Modifier.fillMaxSize(),
                page = state.pages[index],
            )
        }

        // ── Dot indicators ────────────────────────────────────────────────
        HorizontalPagerIndicator(
            modifier = Modifier.padding(top = 8.dp),
            pageCount = pagerState.pageCount,
            pagerState = pagerState,
            inactiveIndicator = { IndicatorDotView(false) },
            activeIndicator = { IndicatorDotView(true) },
            spacing = 8.dp,
        )

        // ── Action buttons ────────────────────────────────────────────────
        // Primary button hidden in tutorial mode
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            if (!state.isTutorialMode) {
                // The coroutine scope is remembered with the button's composition because onClick
                // is not a suspend context but animateScrollToPage is.
                val scope = rememberCoroutineScope()
                primaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.get_started),
                    onClick = {
                        if (pagerState.currentPage < state.pages.size - 1) {
                            // With 3 pages, taps on page 0 or 1 animate to the next page, while a
                            // tap on page 2 fails the check and closes the sheet with true.
                            scope.launch {
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        } else {
                            onClose(true)
                        }
                    },
                )
            }
            // The close button is outside the tutorial-mode check, so it is shown in both modes
            // and always reports false.
            labelledButtonText(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.close),
                onClick = { onClose(false) },
            )
        }
    }

    // ── Auto-swipe: 3 s after the page changes, move to the next page;
    //    paused while the user is dragging the pager. ──
    val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
    // While a drag is active, the effect leaves composition and its pending delay is cancelled. On
    // release, it starts again with a fresh 3 second wait.
    if (!isDragged) {
        // The effect is keyed on currentPage, so each page change, manual or automatic, cancels
        // the old timer and starts a new one.
        LaunchedEffect(pagerState.currentPage) {
            delay(3000)
            // NonCancellable lets a started scroll finish even if a page change or drag cancels
            // this effect partway through the animation.
            withContext(NonCancellable) {
                // The target is capped at the last index, so auto-advance stops at the end. With 3
                // pages on page 2, the target is min(3, 2) = 2.
                pagerState.animateScrollToPage((pagerState.currentPage + 1).coerceAtMost(state.pages.size - 1))
            }
        }
    }
}

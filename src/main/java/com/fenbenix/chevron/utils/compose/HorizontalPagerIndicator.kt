/*
 * Draws a row of inactive indicators for a pager and overlays one active indicator that slides
 * along the row as pages scroll. Both boxes report their measured widths into state through
 * onGloballyPositioned, and the step derived from those widths places the active indicator. Until
 * the first layout pass, the step is 0 and the active indicator sits at the start.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

@Composable
fun HorizontalPagerIndicator(
    modifier: Modifier,
    pageCount: Int,
    pagerState: PagerState,
    inactiveIndicator: @Composable () -> Unit,
    activeIndicator: @Composable () -> Unit,
    spacing: Dp,
) {

    // With no pages nothing is drawn and none of the state below is created.
    if (pageCount == 0) return

    val density = LocalDensity.current

    val firstPosition = remember { mutableStateOf(0.dp) }
    val lastPosition = remember { mutableStateOf(0.dp) }
    // Distance between two neighbouring indicators, derived from the measured widths
    val step = remember(firstPosition.value, lastPosition.value) {
        // The step is (outer width − active width) / (pageCount − 1). Take three 8dp dots with 4dp
        // spacing in a box that wraps the row: the row is 32dp wide, so the step is (32 − 8) / 2 =
        // 12dp, one dot plus one gap.
        mutableStateOf(
            if (pageCount == 1) {
                // A single page would divide by zero, so the step stays 0.
                0.dp
            } else {
                (firstPosition.value - lastPosition.value) / (pageCount - 1)
            }
        )
    }

    Box(
        modifier = modifier.onGloballyPositioned { coordinates ->
            firstPosition.value = with(density) { coordinates.size.width.toDp() }
        },
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            repeat(pageCount) {
                inactiveIndicator()
            }
        }

        val stepWidth = step.value
        // The offset is step × (currentPage + currentPageOffsetFraction). With a 12dp step, page 1
        // and fraction 0.25 give 15dp, so the indicator moves continuously during a swipe.
        Box(
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    lastPosition.value = with(density) { coordinates.size.width.toDp() }
                }
                .offset(
                    (pagerState.currentPageOffsetFraction * stepWidth) + (stepWidth * pagerState.currentPage)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            activeIndicator()
        }
    }
}

/*
 * Shows onboarding as a horizontally swipeable pager, one OnboardingPageView for each entry of
 * pages. A dot indicator sits over a gradient strip at the bottom of the pager. A top button and,
 * when not opened as a back destination, a bottom Get Started button report user actions through
 * the interact callback. A launched effect advances the shared pager state every three seconds and
 * wraps around. It is removed while the user drags the pager.
 */
package com.fenbenix.chevron.feature.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.ButtonClose
import com.fenbenix.chevron.utils.compose.HorizontalPagerIndicator
import com.fenbenix.chevron.utils.compose.PrimaryButton
import com.fenbenix.chevron.utils.compose.WhiteStatusBar

import kotlin.enums.EnumEntries
import kotlinx.coroutines.delay

/**
 * Onboarding screen.
 */

@Composable
fun IndicatorDotView(
    isSelected: Boolean,
) {
    // Both colours come from AppTheme, so the dot's look depends on the theme and not on this
    // file.
    val color = if (isSelected) AppTheme.colors.activeDot else AppTheme.colors.inactiveDot

    Box(
        modifier = Modifier
            .size(8.dp)
            .background(color, CircleShape)
    )
}

@Composable
fun OnboardingScreen(
    pages: EnumEntries<OnboardingPage>,
    isBack: Boolean,
    interact: (event: OnboardingScreenInteractions) -> Unit,
) {
    WhiteStatusBar()

    // The page count lambda reads pages.size, and the indicator later reads the same count back
    // through pagerState.pageCount.
    val pagerState = rememberPagerState { pages.size }

    Column(
        modifier = Modifier.systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Opened as a back destination the button goes back, otherwise it closes.
        val onBackClose = { OnboardingBackCloseAction(interact, isBack).invoke(); Unit }
        // isBack also decides at the bottom whether the Get Started button appears, so a back
        // destination shows neither a close button nor Get Started.
        if (isBack) ButtonBack(onClick = onBackClose) else ButtonClose(onClick = onBackClose)

        // weight(1f) lets the pager fill whatever height the top and bottom buttons leave.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 16.dp),
            contentAlignment = Alignment.TopStart,
        ){
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
            ) { index: Int ->
                OnboardingPageView(page = pages[index])
            }

            // Declared after the pager inside the same Box, so it draws on top of the pager's
            // bottom 48 dp. The brush is transparent at the top and reaches gradientColor at 40%
            // of the height, about 19 dp, then stays solid to the bottom edge.
            Box(
                modifier = Modifier
                    .background(
                        Brush.verticalGradient(
                            0.0f to Color.Transparent,
                            0.4f to AppTheme.colors.gradientColor,
                        )
                    )
                    .fillMaxWidth()
                    .height(48.dp)
                    .align(Alignment.BottomCenter),
            ) {
                HorizontalPagerIndicator(
                    modifier = Modifier
                        .fillMaxHeight()
                        .align(Alignment.Center),
                    pageCount = pagerState.pageCount,
                    pagerState = pagerState,
                    activeIndicator = {
                        IndicatorDotView(true)
                    },
                    inactiveIndicator = {
                        IndicatorDotView(false)
                    },
                    spacing = 8.dp,
                )

            }
        }

        if (!isBack) {
            // The resolved label is both shown and sent inside the GetStarted event, so the event
            // carries the localized text.
            val getStarted = stringResource(R.string.get_started)
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, end = 32.dp, bottom = 32.dp),
                text = getStarted,
                onClick = { interact(OnboardingScreenInteractions.GetStarted(getStarted)) },
            )
        }
    }

    val isDragged by pagerState.interactionSource.collectIsDraggedAsState()

    // Auto-advance the pages while the user is not dragging the pager
    if (!isDragged) {
        // The Unit key never changes, so the loop is only restarted by this block leaving and
        // re-entering composition. A drag removes it, which cancels the coroutine, and releasing
        // starts a fresh full three-second wait.
        LaunchedEffect(Unit) {
            repeat(Int.MAX_VALUE) {
                delay(3000L)
                // Wraps to the first page, for example with four pages: (3 + 1) % 4 = 0.
                val nextPage = (pagerState.currentPage + 1) % pages.size
                pagerState.animateScrollToPage(nextPage)
            }
        }
    }
}

/*
 * Shows the wheel offer's award panel inside an animated visibility scope. It keeps the last
 * non-null award on screen even after the ui state's award becomes null. A Points award takes the
 * wheel game's background color when rememberHexColor gives one, and otherwise the theme
 * background. Every other award type uses the secondary palette color. Actions from the award view
 * go straight to the supplied callback.
 */
package com.fenbenix.chevron.feature.offers.wheel.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenbenix.chevron.feature.offers.wheel.WheelOfferUiState
import com.fenbenix.chevron.model.offer.wheelGame.WheelGameSectionAwardType
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.rememberHexColor

class WheelOfferAwardAnimatedLambda(
    private val uiState: State<WheelOfferUiState>,
    private val onAward: (WheelOfferInteraction) -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Holds the last award shown, separately from the current ui state.
        val displayedSectionAward = remember { mutableStateOf(uiState.value.award) }
        val expectedSectionAward = uiState.value.award
        // The effect reruns whenever the current award changes but copies only non-null awards, so
        // a cleared award leaves the previous one displayed.
        LaunchedEffect(expectedSectionAward) {
            uiState.value.award?.let { displayedSectionAward.value = it }
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The view is drawn from the remembered award, not from uiState.
            displayedSectionAward.value?.let { awardToDisplay ->
                WheelOfferAwardView(
                    modifier = Modifier.background(
                        when (awardToDisplay.type) {
                            WheelGameSectionAwardType.Points -> rememberHexColor(
                                uiState.value.offer?.wheelGame?.backgroundColorHex
                            ) ?: AppTheme.palette.background

                            else -> AppTheme.palette.secondary
                        }
                    ),
                    data = awardToDisplay,
                    onAction = { onAward(it) },
                )
            }
        }
    }
}

/*
 * Draws an empty Box whose horizontal and vertical scale both follow pulseState, so a caller
 * animating that value makes it grow and shrink. The scaled modifier goes through
 * ApiMiscUtils.backgroundWithRoundedCorners with 24f and the palette's pulseColor.
 */
package com.fenbenix.chevron.feature.home.main.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

import com.fenbenix.chevron.data.api.request.ApiMiscUtils
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun PulsatingBackground(modifier: Modifier, pulseState: State<Float>) {
    Box(
        modifier = ApiMiscUtils.backgroundWithRoundedCorners(
            24f,
            modifier
                .graphicsLayer { scaleX = pulseState.value; scaleY = pulseState.value },
            AppTheme.palette.pulseColor
        )
    )
}

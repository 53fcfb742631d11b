package com.fenbenix.chevron.feature.surveys

import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Track content for the slider in [SurveysControlSliderView].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun surveysSliderTrackContent(
    colors: SliderColors,
): @Composable (SliderState) -> Unit = { sliderState ->
    SliderDefaults.Track(
        sliderState = sliderState,
        modifier = Modifier.height(6.dp),
        colors = colors,
        drawStopIndicator = null,
        thumbTrackGapSize = 0.dp,
    )
}

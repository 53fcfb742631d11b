package com.fenbenix.chevron.feature.surveys

import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable

/**
 * Thumb content for the slider in [SurveysControlSliderView]; active unless read-only.
 */
@Composable
private fun surveysSliderTicksContent(
    readOnly: Boolean,
): @Composable (SliderState) -> Unit = {
    SliderThumbView(
        isActive = !readOnly,
    )
}

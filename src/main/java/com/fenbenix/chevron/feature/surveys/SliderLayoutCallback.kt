package com.fenbenix.chevron.feature.surveys

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class SliderLayoutCallback {

    /**
     * Stores in [sliderValueState] the distance, in dp, from the vertical centre
     * of the laid-out node to the window y position held in [yWindowState]
     */
    class LayoutCallback(
        val sliderValueState: MutableFloatState,
        val yWindowState: MutableFloatState,
        val density: Density,
    ): (LayoutCoordinates) -> Unit {
        override fun invoke(coordinates: LayoutCoordinates) {
            // Integer division halves the height, so odd heights drop half a pixel. For example, y
            // 500px, top 300px, height 100px and density 2 give (500-300-50)/2 = 75dp. The value
            // is positive when the y is below the centre.
            sliderValueState.floatValue =
                (yWindowState.floatValue - coordinates.positionInWindow().y - coordinates.size.height / 2) / density.density
        }
    }

    /**
     * Sets [maxWidthState] once, to the node's width less two thumb sizes
     */
    class SurveyWidthLayoutCallback(
        val density: Density,
        val maxWidthState: MutableState<Dp>,
        val thumbSize: MutableState<Dp>)
        : (LayoutCoordinates) -> Unit {
        override fun invoke(coordinates: LayoutCoordinates) {
            // 0.dp marks the width as unset, so later layouts keep the first measured width.
            if (maxWidthState.value == 0.dp) {
                // For example, 300px at density 2 is 150dp, and a 20dp thumb leaves 110dp.
                maxWidthState.value = with (density) { coordinates.size.width.toDp() -  (thumbSize.value * 2)}
            }
        }
    }
}

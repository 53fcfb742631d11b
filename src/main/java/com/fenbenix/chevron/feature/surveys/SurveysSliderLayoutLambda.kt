/*
 * Layout callbacks that turn a node's measured coordinates into dp values stored in Compose state.
 * One private constructor backs two public ones. Each public constructor fixes lambdaId and
 * decides which states are read and written, and invoke branches on that id.
 */
package com.fenbenix.chevron.feature.surveys

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class SurveysSliderLayoutLambda private constructor(
    val lambdaId: Int,
    val density: Density,
    val sharedState: MutableState<*>,
    val boundsState: MutableState<*>,
) : Function1<LayoutCoordinates, Unit> {

    constructor(
        onMeasured: MutableFloatState,
        boundsState: MutableFloatState,
        density: Density,
    ) : this(
        lambdaId = 1,
        density = density,
        sharedState = onMeasured,
        boundsState = boundsState,
    )

    constructor(
        density: Density,
        sliderWidth: MutableState<Dp>,
        thumbGap: MutableState<Dp>,
    ) : this(
        lambdaId = 0,
        density = density,
        sharedState = sliderWidth,
        boundsState = thumbGap,
    )

    override operator fun invoke(coordinates: LayoutCoordinates) {
        when (lambdaId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val coordinatesState = sharedState as MutableState<Dp>
                @Suppress("UNCHECKED_CAST")
                val measuredWidth = boundsState as MutableState<Dp>
                if (coordinatesState.value == 0.dp) {
                    // This is computed only while the target is still 0dp. Example: a 300px wide
                    // node at density 2 with a 10dp gap stores 150dp minus 20dp, which is 130dp.
                    coordinatesState.value = with(density) { coordinates.size.width.toDp() } - (measuredWidth.value * 2)
                }
            }
            else -> {
                val targetOffset = sharedState as MutableFloatState
                val anchorY = boundsState as MutableFloatState
                // Distance from the anchor to the vertical centre of the node, converted to dp.
                val distance = (anchorY.floatValue - coordinates.positionInWindow().y) - (coordinates.size.height / 2)
                // Example: anchor 500px, node top 300px and height 100px give (500-300)-50 =
                // 150px, and dividing by density 2 gives 75. Height is an Int, so odd heights are
                // halved rounding down.
                targetOffset.floatValue = distance / density.density
            }
        }
    }
}

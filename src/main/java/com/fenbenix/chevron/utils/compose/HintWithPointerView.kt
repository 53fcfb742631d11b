/*
 * Shows caller content in a coloured container, with a triangle pointer of the same colour drawn
 * just below it, both aligned to the bottom of an outer box. The content box is padded at the
 * bottom by labelHeight so it sits right above the pointer row. That value starts as hintOffset
 * and is replaced by the row's measured height after the first layout pass, which causes one more
 * recomposition.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun HintWithPointerView(
    modifier: Modifier = Modifier,
    hintOffset: Dp,
    color: Color,
    startWeight: Float = 1f,
    endWeight: Float = 1f,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    // Kept as Dp so it can go straight into padding, and remembered so the measured height lasts
    // across recompositions.
    val labelHeight = remember { mutableStateOf(hintOffset) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomStart
    ) {
        Box(
            modifier = Modifier
                .padding(bottom = labelHeight.value)
                .fillMaxWidth()
                .filledContainer(color),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }

        // Keeps the hint lifted above the pointer row by its measured height
        val pointerHeight = remember(density) {
            { coordinates: LayoutCoordinates ->
                labelHeight.value = with(density) { coordinates.size.height.toDp() }
            }
        }

        // The callback turns the row's pixel height into Dp using the current density.
        Row(
            modifier = Modifier.onGloballyPositioned(pointerHeight),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The two spacers split the row's free width by startWeight and endWeight. With the
            // default 1f each, the pointer sits in the middle, while 3f and 1f place it three
            // quarters of the way across.
            Spacer(Modifier.weight(startWeight))
            TrianglePointerView(
                hintOffset * 2,
                2.dp,
                TrianglePointerDirection.Bottom,
                color
            )
            Spacer(Modifier.weight(endWeight))
        }


    }

}

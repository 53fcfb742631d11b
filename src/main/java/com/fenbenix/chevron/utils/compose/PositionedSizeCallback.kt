/*
 * Acts as an onGloballyPositioned callback that converts a measured size from pixels to Dp with
 * the given density and writes it into a shared state. Ids 0 and 1 store height, and every id
 * other than 0 to 2 stores width, each only while the state is still 0.dp, so the first non-zero
 * measurement sticks. Id 2 overwrites the state on every call with height minus 0.5.dp.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class PositionedSizeCallback(val id: Int, val state: MutableState<Dp>, val density: Density) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        when(id){
            0 -> {
                var heightDp by state
                with(density){
                    // Example: at density 2.0 a 300 px height becomes 150.dp, and later passes
                    // leave it alone. A 0 px measurement keeps the state at 0.dp, so the next pass
                    // tries again.
                    if(heightDp == 0.dp) {
                        heightDp = coordinates.size.height.toDp()
                    }
                }
            }
            1 -> {
                var heightDp by state
                with(density){
                    if(heightDp == 0.dp) {
                        heightDp = coordinates.size.height.toDp()
                    }
                }
            }
            2 -> {
                var bottomPaddingDp by state
                with(density){
                    // Example: 100 px at density 2.0 gives 49.5.dp. Without a guard, each layout
                    // pass refreshes it, and a zero height gives -0.5.dp.
                    bottomPaddingDp = coordinates.size.height.toDp() - 0.5.dp
                }
            }
            3 -> {
                var widthDp by state
                with(density){
                    if(widthDp == 0.dp) {
                        widthDp = coordinates.size.width.toDp()
                    }
                }
            }
            else -> {
                var widthDp by state
                with(density){
                    if(widthDp == 0.dp) {
                        widthDp = coordinates.size.width.toDp()
                    }
                }
            }
        }

    }
}

/*
 * Measures one child with its maximum width widened by padding, then lays out at the child's own
 * size and places it at the origin.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

class PaddedMeasureLambda(val padding: Dp)
    : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val placeable =
            measurable.measure(
                constraints.copy(
                    maxWidth = if (constraints.hasBoundedWidth) {
                        // For example, a bounded maxWidth of 300 px with padding rounding to 16 px
                        // gives 316 px. An unbounded width stays Infinity, and the other limits
                        // are copied unchanged.
                        constraints.maxWidth + measureScope.run { padding.roundToPx() }
                    } else {
                        Constraints.Infinity
                    }
                )
            )
        val width = placeable.width
        val height = placeable.height
        return measureScope.layout(width, height) { placeable.place(0, 0) }
    }
}

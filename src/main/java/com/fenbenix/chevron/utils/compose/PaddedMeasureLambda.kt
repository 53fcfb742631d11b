package com.fenbenix.chevron.utils.compose

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

class PaddedMeasureLambda(val padding: Dp)
    : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    override fun invoke(
        p1: MeasureScope,
        p2: Measurable,
        p3: Constraints,
    ): MeasureResult {
        // Lets the child be wider than offered, e.g. maxWidth 300px plus padding of 16px allows
        // 316px.
        val placeable =
            p2.measure(
                p3.copy(
                    maxWidth = if (p3.hasBoundedWidth) {
                        p3.maxWidth + p1.run { padding.roundToPx() }
                    } else {
                        Constraints.Infinity
                    }
                )
            )
        val width = placeable.width
        val height = placeable.height
        // Reports the child's own size and places it at the origin.
        return p1.layout(width, height) { placeable.place(0, 0) }
    }
}

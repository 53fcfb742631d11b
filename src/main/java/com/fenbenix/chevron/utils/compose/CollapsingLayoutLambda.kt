/*
 * Routes one shared CollapsingLayoutState through behaviours chosen by id. Ids 0 and 2 copy the
 * collapse offset into a graphics layer's translationY, id 1 stores a measured height as
 * maxOffset, and any other id copies an animation's current value into collapseOffset.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.IntSize

/**
 * id selects the behaviour, and argument must match it. A mismatched type throws ClassCastException.
 */
class CollapsingLayoutLambda(val state: CollapsingLayoutState, val id: Int) : Function1<Any, Unit> {
    override fun invoke(argument: Any) {
        when(id){
            0 -> {
                val layoutContentScope: GraphicsLayerScope = argument as GraphicsLayerScope
                layoutContentScope.translationY = state.collapseOffset.floatValue
            }
            1 -> {
                val size: IntSize = argument as IntSize
                state.maxOffset.intValue = size.height
            }
            2 -> {
                val layoutContentLabel: GraphicsLayerScope = argument as GraphicsLayerScope
                // Example: collapseOffset -40f and maxOffset 120 give 80f, so this layer sits one
                // measured height below the id 0 layer.
                layoutContentLabel.translationY = state.collapseOffset.floatValue + state.maxOffset.intValue
            }
            else -> {
                val animatable = argument as Animatable<*, *>
                // The Number cast accepts Float or Int animations.
                state.collapseOffset.floatValue = (animatable.value as Number).toFloat()
            }
        }
    }
}

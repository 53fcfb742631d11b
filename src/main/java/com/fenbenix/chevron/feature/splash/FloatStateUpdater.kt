package com.fenbenix.chevron.feature.splash

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputChange

// Modes 0 to 2 store the first float argument; any other mode adds a drag delta, clamped at zero.
class FloatStateUpdater(private val state: MutableFloatState, private val mode: Int) : Function2<Any, Any, Any> {
    override fun invoke(thiz: Any, other: Any): Any {
        return when (mode) {
            0, 1 -> {
                // Throws ClassCastException unless the first argument is a Float; the second
                // argument is ignored.
                state.floatValue = thiz as Float
                Unit
            }

            2 -> {
                state.floatValue = thiz as Float
                Unit
            }

            else -> {
                val change = thiz as PointerInputChange
                val dragAmount = other as Float
                // With a current value of 5 and a drag of -8, the result is 0, not -3.
                state.floatValue = (state.floatValue + dragAmount).coerceAtLeast(0f)
                Unit
            }
        }
    }
}

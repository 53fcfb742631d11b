package com.fenbenix.chevron.feature.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImagePainter

class AsyncImageStateListener(
    private val state: MutableState<Any?>,
    private val isErrorState: MutableState<Boolean>,
    private val mode: Int
) : Function1<Any?, Unit> {
    /**
     * Even modes handle an image load success, odd modes an image load error.
     * Any other mode shrinks the text size while the last line is ellipsized.
     */
    override fun invoke(argument: Any?) {
        // Each cast throws ClassCastException if argument is not the type its mode expects.
        when (mode) {
            0, 2, 4, 6, 8, 10 -> {
                argument as AsyncImagePainter.State.Success
                state.value = false
                isErrorState.value = false
            }
            1, 3, 5, 7, 9, 11 -> {
                argument as AsyncImagePainter.State.Error
                state.value = false
                isErrorState.value = true
            }
            else -> with(argument as TextLayoutResult) {
                // Here state must hold a TextStyle. Each ellipsized layout scales the size by 0.9
                // until it is 12sp or less: 16sp gives 14.4, 12.96, 11.66, then stops.
                val textStyle = state.value as TextStyle
                if (textStyle.fontSize > MIN_FONT_SIZE.sp && isLineEllipsized(lineCount - 1)) {
                    state.value =
                        textStyle.copy(fontSize = textStyle.fontSize * RATIO)
                } else {
                    // Set once no further shrink happens, whether the text fits or the minimum was
                    // reached.
                    isErrorState.value = true
                }
            }
        }
    }

    companion object {
        const val MIN_FONT_SIZE = 12
        const val RATIO = 0.9f
    }
}

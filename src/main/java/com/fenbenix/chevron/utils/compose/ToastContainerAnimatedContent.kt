/*
 * Lays out a toast as a row inside an animated-visibility scope. The row is shifted sideways by a
 * float state and takes pointer input from a drag handler built from the dismiss threshold, swipe
 * offset and dismiss callback. It then gets a filled background, a minimum height and padding
 * before the caller's content is centered in it.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

@Composable
internal fun AnimatedVisibilityScope.ToastContainerAnimatedContent(
    offsetState: State<Float>,
    dismissThreshold: Dp,
    onDismiss: () -> Unit,
    containerColor: Color,
    content: @Composable RowScope.() -> Unit,
    swipeOffset: MutableFloatState,
) {
    // The state is read inside the offset lambda, so the read happens at placement and the row
    // moves without recomposing. The value is truncated to whole pixels, so 12.7 becomes 12, and
    // the vertical offset stays 0.
    val offsetLambda: Density.() -> IntOffset = remember(offsetState) {
        { IntOffset(offsetState.value.toInt(), 0) }
    }
    // The handler is rebuilt only when the threshold or the callback changes. swipeOffset is not a
    // key, so the handler keeps the state object it was first built with until a key changes.
    val dragHandler = remember(dismissThreshold, onDismiss) {
        ToastContainerDragHandler(dismissThreshold, swipeOffset, onDismiss)
    }

    // Offset comes first in the modifier chain, so the background, the padding and the touch area
    // all move together with the offset.
    Row(
        Modifier
            .offset(offsetLambda)
            .pointerInput(dismissThreshold, block = dragHandler)
            .filledContainer(color = containerColor)
            .heightIn(min = 48.dp)
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

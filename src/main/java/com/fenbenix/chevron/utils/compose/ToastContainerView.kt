package com.fenbenix.chevron.utils.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs

/**
 * A toast row that fades in while isVisible and can be swiped sideways; a swipe past
 * dismissThreshold calls onDismiss, a shorter one springs back.
 */
@Composable
fun ToastContainerView(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    containerColor: Color = AppTheme.palette.surface,
    dismissThreshold: Dp = 96.dp,
    onDismiss: () -> Unit = {},
    content: @Composable RowScope.() -> Unit,
) {
    val swipeOffset = remember { mutableFloatStateOf(0f) }
    AnimatedVisibility(visible = isVisible, modifier = modifier, enter = fadeIn(), exit = fadeOut()) {
        ToastContainerAnimatedContent(
            offsetState = swipeOffset,
            dismissThreshold = dismissThreshold,
            onDismiss = onDismiss,
            containerColor = containerColor,
            content = content,
            swipeOffset = swipeOffset,
        )
    }
}

/**
 * Moves swipeOffset with horizontal drags. At the end of a drag it dismisses when the row moved
 * farther than dismissThreshold either way, and otherwise puts the row back.
 */
class ToastContainerDragHandler(
    private val dismissThreshold: Dp,
    private val swipeOffset: MutableFloatState,
    private val onDismiss: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectHorizontalDragGestures(
            onDragEnd = {
                if (abs(swipeOffset.floatValue) > dismissThreshold.toPx()) onDismiss()
                swipeOffset.floatValue = 0f
            },
            onDragCancel = { swipeOffset.floatValue = 0f },
        ) { change, dragAmount ->
            change.consume()
            swipeOffset.floatValue += dragAmount
        }
    }
}

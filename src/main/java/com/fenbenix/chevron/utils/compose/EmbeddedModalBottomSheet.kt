/*
 * Shows caller content inside a Material3 ModalBottomSheet that is transparent, square, edge to
 * edge and without a drag handle, so the content supplies its own look. The public overloads take
 * a Boolean, a State or StateFlow of Boolean, a nullable value, or a StateFlow of a nullable
 * value, and each one reduces to a visibility flag for the private base. The base copies that flag
 * into its own state, so that closing can wait for the hide animation before the sheet leaves
 * composition. BottomSheet reports measured heights back to the base, which works out a peek
 * height and, after a settling delay, makes the content visible.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

/**
 * Shows the sheet while viewModel is non-null and passes that non-null value to content, with
 * fullScreen fixed to false.
 */
@Composable
private fun <T : Any> EmbeddedModalBottomSheetBase(
    viewModel: T?,
    globalOnDismiss: (() -> Unit)?,
    content: @Composable (
        args: T,
    ) -> Unit,
) {
    EmbeddedModalBottomSheetBase(
        visibilityFlag = viewModel != null,
        fullScreen = false,
        onDismiss = globalOnDismiss,
    ) {
        viewModel?.let {
            content(it)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EmbeddedModalBottomSheetBase(
    visibilityFlag: Boolean,
    fullScreen: Boolean,
    onDismiss: (() -> Unit)?,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current

    // Internal copy of the visibility, kept apart from visibilityFlag so that on close the sheet
    // stays composed until its hide animation has finished.
    val visibilityFlagState = remember { mutableStateOf(false) }
    // skipPartiallyExpanded opens the sheet straight to its expanded state, with no half-open
    // stop.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val bottomSheetReady = remember { mutableStateOf(false) }
    val maxHeight = remember { mutableStateOf(0.dp) }
    val containerHeight = remember { mutableStateOf(0.dp) }
    val peekHeight = remember { mutableStateOf(0.dp) }

    if (visibilityFlagState.value) {
        // When onDismiss is null, swiping down, back press and taps outside are all turned off, so
        // only the caller clearing the flag closes the sheet. onDismissRequest only forwards to
        // onDismiss and never changes visibility here.
        ModalBottomSheet(
            onDismissRequest = { onDismiss?.invoke() },
            sheetState = bottomSheetState,
            dragHandle = null,
            sheetGesturesEnabled = onDismiss != null,
            shape = RoundedCornerShape(0.dp),
            containerColor = Color.Transparent,
            contentWindowInsets = { WindowInsets(0) },
            properties = ModalBottomSheetProperties(
                shouldDismissOnBackPress = onDismiss != null,
                shouldDismissOnClickOutside = onDismiss != null,
            ),
        ) {
            BottomSheet(
                onDismiss = onDismiss,
                maxHeight = maxHeight,
                content = content,
                fullScreen = fullScreen,
                peekHeight = peekHeight,
                bottomSheetReady = bottomSheetReady,
                containerHeight = containerHeight,
            )
        }
    }

    // Runs again whenever visibilityFlag changes. Showing takes effect at once. Hiding first
    // suspends in hide() so the slide-out animation plays, and only then removes the sheet;
    // clearing the state first would drop the sheet without any animation.
    LaunchedEffect(key1 = visibilityFlag) {
        with(receiver = this) {
            if (visibilityFlag) {
                visibilityFlagState.value = true
            } else {
                if (visibilityFlagState.value) {
                    bottomSheetState.hide()
                    visibilityFlagState.value = false
                }
            }
        }
    }

    // Runs again each time either measured height changes, and a change during the delay cancels
    // the running block. As a result, ready is set only once both heights have stayed the same for
    // 300 ms. Example: a 700dp content in a 900dp window gives 700 - 600 = 100dp, while a 400dp
    // content gives -200dp, which is clamped to 0.
    LaunchedEffect(key1 = maxHeight.value, key2 = containerHeight.value,
    ) {
        with(receiver = this) {
            // Peek height is the max height minus two thirds of the container height, never below zero.
            peekHeight.value = (maxHeight.value - (containerHeight.value / 3f) * 2f)
            // A result of exactly 0dp, as when both heights are still 0dp before measuring, leaves
            // bottomSheetReady untouched. A negative result passes this test first and is only
            // then clamped.
            if (peekHeight.value != 0.dp) {
                if (peekHeight.value < 0.dp) {
                    peekHeight.value = 0.dp
                }
                delay(timeMillis = 300)
                bottomSheetReady.value = true
            }
        }
    }
}

/**
 * The only public overload that exposes fullScreen; the other public overloads route through it
 * with fullScreen set to false.
 */
@Composable
fun EmbeddedModalBottomSheet(
    visibilityFlag: Boolean,
    fullScreen: Boolean = false,
    onDismiss: (() -> Unit)?,
    content: @Composable () -> Unit,
) {
    EmbeddedModalBottomSheetBase(
        visibilityFlag = visibilityFlag,
        fullScreen = fullScreen,
        onDismiss = onDismiss,
    ) {
        ContentWithDismiss(
            onDismiss = onDismiss,
            content = content,
        )
    }
}

@Composable
fun <T : Any> EmbeddedModalBottomSheet(
    viewModel: T?,
    globalOnDismiss: (() -> Unit)?,
    content: @Composable (
        args: T,
    ) -> Unit,
) {
    EmbeddedModalBottomSheet(
        visibilityFlag = viewModel != null,
        fullScreen = false,
        onDismiss = globalOnDismiss,
    ) {
        // Once viewModel turns null, the hide animation starts but content is no longer called, so
        // the sheet slides out empty.
        viewModel?.let {
            content(it)
        }
    }
}

/**
 * Reading visibilityFlow.value during composition subscribes this call, so a change to the State
 * recomposes it with the new flag.
 */
@Composable
fun EmbeddedModalBottomSheet(
    visibilityFlow: State<Boolean>,
    globalOnDismiss: (() -> Unit)?,
    content: @Composable () -> Unit,
) {
    EmbeddedModalBottomSheet(
        visibilityFlag = visibilityFlow.value,
        fullScreen = false,
        onDismiss = globalOnDismiss,
        content = content,
    )
}

@Composable
fun EmbeddedModalBottomSheet(
    visibilityFlow: StateFlow<Boolean>,
    globalOnDismiss: (() -> Unit)?,
    content: @Composable () -> Unit,
) {
    // Collection follows the lifecycle: updates pause while the owner is below STARTED, and the
    // last collected value stays in effect.
    val viewModelState = visibilityFlow.collectAsStateWithLifecycle()

    EmbeddedModalBottomSheet(
        visibilityFlag = viewModelState.value,
        fullScreen = false,
        onDismiss = globalOnDismiss,
        content = content,
    )
}

@Composable
fun <T : Any> EmbeddedModalBottomSheet(
    viewModelFlow: StateFlow<T?>,
    globalOnDismiss: (() -> Unit)?,
    content: @Composable (
        args: T,
    ) -> Unit,
) {
    // Same lifecycle-aware collection; a null value hides the sheet.
    val viewModelState = viewModelFlow.collectAsStateWithLifecycle()

    EmbeddedModalBottomSheet(
        viewModel = viewModelState.value,
        globalOnDismiss = globalOnDismiss,
        content = content,
    )
}

/**
 * Fills the sheet's window and keeps the content at its bottom, measuring both heights for the
 * peek height above. The content stays transparent until bottomSheetReady, so it does not show
 * while its height is still settling. fullScreen lets the content take the whole height.
 */
@Composable
private fun BottomSheet(
    onDismiss: (() -> Unit)?,
    maxHeight: MutableState<Dp>,
    content: @Composable () -> Unit,
    fullScreen: Boolean,
    peekHeight: State<Dp>,
    bottomSheetReady: State<Boolean>,
    containerHeight: MutableState<Dp>,
) {
    val density = LocalDensity.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { containerHeight.value = with(density) { it.height.toDp() } },
        contentAlignment = Alignment.BottomCenter,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .thenIf(Modifier.fillMaxHeight(), fullScreen)
                .onSizeChanged { maxHeight.value = with(density) { it.height.toDp() } }
                .alpha(if (bottomSheetReady.value) 1f else 0f),
        ) {
            content()
        }
    }
}

/**
 * Passes a dismiss lambda that does nothing when onDismiss is null, and calls the composable
 * returned by EmbeddedModalBottomSheetContent right away.
 */
@Composable
private fun ContentWithDismiss(
    onDismiss: (() -> Unit)?,
    content: @Composable () -> Unit,
) = EmbeddedModalBottomSheetContent(onDismissRequest = { onDismiss?.invoke() }, content = content)()

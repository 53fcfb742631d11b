/*
 * Tracks which registered children of a vertically scrolling column count as visible and calls
 * each child's callback when that changes. The modifier measures each element's height and
 * parent-relative y position and writes a Child entry into the shared state's mutableChildren
 * list. The remember function combines that list with the scroll value and layout size, checks
 * each child against the visibilityStates map and notifies on change. Both sides must use the same
 * state instance.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.update

@Composable
public fun rememberVerticalColumnChildrenVisibilityState(
    scrollState: ScrollState,
    layoutState: State<Int>?,
): VerticalColumnChildrenVisibilityState {
    val state = remember { VerticalColumnChildrenVisibilityState() }
    // Keyed on scrollState and seeded with its current value, so the first emission at an
    // unchanged position counts as not scrolling down.
    val lastValue = remember(scrollState) { mutableIntStateOf(scrollState.value) }

    LaunchedEffect(scrollState) {
        val visibilityStates = state.visibilityStates
        // Registrations arriving in a burst collapse into one emission after 300 ms of quiet.
        val children = state.children.debounce(timeoutMillis = 300)
        val scrollInfo = snapshotFlow {
            // With a null layoutState the size is 0, so a child is visible only when its
            // activeStart is negative.
            scrollState.value to (layoutState?.value ?: 0)
        }.sample(periodMillis = 50)

        children
            .combine(scrollInfo) { children, scrollInfo -> children to scrollInfo }
            .collect { (children, scrollInfo) ->
                val (scrollValue, size) = scrollInfo
                // The direction decides which edge is tested: activeTop when the value grew,
                // activeEnd otherwise.
                val scrollingDown = lastValue.intValue < scrollValue
                // Stored before the loop so the next emission compares against this position.
                lastValue.intValue = scrollValue

                children.forEach { child ->
                    val isVisible = if (scrollingDown) {
                        (child.activeTop > scrollValue && child.activeStart < size)
                    } else {
                        (child.activeEnd > scrollValue && child.activeStart < size)
                    }

                    // A key with no entry reads null, which never equals a Boolean, so every child
                    // is notified on its first evaluation, even when false.
                    if (visibilityStates.value[child.key] != isVisible) {
                        visibilityStates.update { it + (child.key to isVisible) }
                        child.onVisibilityChanged(isVisible)
                    }
                }
            }
    }

    return state
}

@Composable
public fun Modifier.Companion.registerForVisibilityChanges(
    key: String,
    state: VerticalColumnChildrenVisibilityState,
    onChanged: (Boolean) -> Unit,
): Modifier {
    val heightState = remember { mutableIntStateOf(0) }
    val elementStart = remember { mutableFloatStateOf(0F) }

    // Both remembered holders are stable, so this restarts only when the onChanged instance
    // changes.
    LaunchedEffect(key1 = onChanged, key2 = heightState, key3 = elementStart) {
        snapshotFlow { heightState.intValue to elementStart.floatValue }
            .sample(periodMillis = 100)
            .collect { (height, start) ->
                if (height > 0) {
                    val child = VerticalColumnChildrenVisibilityState.Child(
                        key = key,
                        height = height,
                        yOffset = start,
                        threshold = 0f.coerceIn(0f, 1f),
                        onVisibilityChanged = onChanged,
                    )

                    state.mutableChildren.update { children ->
                        children.toMutableList().apply {
                            // Removing the same key first keeps one entry per key.
                            removeIf { it.key == child.key || it.height <= 0 }
                            add(child)
                        }
                    }
                }
            }
    }

    DisposableEffect(Unit) {
        onDispose {
            state.mutableChildren.update {
                it.toMutableList().apply { removeIf { it.key == key } }
            }
            // Dropping the entry makes a later registration under this key be notified again on
            // its first evaluation.
            state.visibilityStates.update { it - key }
        }
    }

    return onGloballyPositioned {
        heightState.intValue = it.size.height
        // This is relative to the direct parent, not the scrolling column.
        elementStart.floatValue = it.positionInParent().y
    }
}

/*
 * Dispatches one-argument Compose callbacks by caseIndex. Each case casts the two captured values,
 * and the argument where it uses one, to the types that case expects. A caseIndex paired with the
 * wrong captures fails with a ClassCastException at invoke time, not at construction. Cases 3 and
 * 4 ignore the argument. Case 5 passes on what visibilityDisposer returns, and every other case
 * returns Unit.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.layout.positionOnScreen
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Merged Compose event lambdas (`Modifier.onFocusChanged`, layout visitors, effects). */
public class ComposeEventLambda(
  val caseIndex: Int,
  val capturedA: Any?,
  val capturedB: Any?,
) : (Any?) -> Any? {

  override fun invoke(p1: Any?): Any? =
    when (caseIndex) {
      0 -> {
        val coroutineScope = capturedA as CoroutineScope
        val bringIntoViewRequester = capturedB as BringIntoViewRequester
        val focusState = p1 as FocusState
        if (focusState.isFocused) {
          // bringIntoView suspends, so it runs in a launched coroutine that does not block the
          // focus callback. Losing focus does nothing.
          coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
        }
        Unit
      }

      1 -> {
        val previousFocusState = capturedA as MutableState<Boolean>
        val onBlurInstantaneous = capturedB as () -> Unit
        val focusState = p1 as FocusState
        // Acts only when the focus state changes, so repeated callbacks with the same value are
        // ignored. onBlurInstantaneous fires only on the focused-to-unfocused transition.
        if (previousFocusState.value != focusState.isFocused) {
          previousFocusState.value = focusState.isFocused
          if (!previousFocusState.value) {
            onBlurInstantaneous()
          }
        }
        Unit
      }

      2 -> {
        val state = capturedA as PartiallyExpandedBottomSheetLayoutState
        val density = capturedB as Density
        val coordinates = p1 as LayoutCoordinates
        // Distance from the element's screen top to the container bottom. For example, an 800.dp
        // container with the element at 300 px on density 2 gives 800 - 150 = 650.dp. The result
        // is clamped to 0 when the element starts below the container height.
        state.contentHeight.value =
          with(density) { state.containerHeightState.value - coordinates.positionOnScreen().y.toDp() }
            .coerceAtLeast(0.dp)
        Unit
      }

      3 -> {
        val haptic = capturedA as HapticFeedback
        val onLongClick = capturedB as () -> Unit
        // The haptic pulse is sent before onLongClick runs.
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        onLongClick()
        Unit
      }

      4 -> {
        val keyboard = capturedA as SoftwareKeyboardController?
        val openKeyboard = capturedB as () -> Unit
        // A null controller skips show(), but openKeyboard still runs.
        keyboard?.show()
        openKeyboard()
        Unit
      }

      5 -> {
        val listener = capturedA as VerticalColumnChildrenVisibilityState
        val key = capturedB as String
        val effectScope = p1 as DisposableEffectScope
        effectScope.visibilityDisposer(listener, key)
      }

      else -> {
        val containerHeight = capturedA as MutableIntState
        val containerTopOffset = capturedB as MutableFloatState
        val coordinates = p1 as LayoutCoordinates
        // Height is in pixels, and the top offset is relative to the parent, both from the latest
        // layout pass.
        containerHeight.intValue = coordinates.size.height
        containerTopOffset.floatValue = coordinates.positionInParent().y
        Unit
      }
    }
}

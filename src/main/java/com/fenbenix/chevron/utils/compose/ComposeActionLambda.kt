/*
 * Packs seven small Compose callbacks into one Function1, and caseId picks which one runs. The
 * target and operand fields hold the captured objects, and each branch casts them to its own
 * types. The argument p1 is a FocusState in branches 0 and 1 and a LayoutCoordinates in branch 2
 * and the default branch; the other branches ignore it. Passing objects of the wrong type for a
 * caseId throws a ClassCastException.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.relocation.BringIntoViewRequester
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ComposeActionLambda(
    val caseId: Int,
    val target: Any?,
    val operand: Any?
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        return when (caseId) {
            0 -> {
                if ((p1 as FocusState).isFocused) {
                    (target as CoroutineScope).launch {
                        // The coroutine waits 200 ms before calling bringIntoView, so the scroll
                        // happens after the focus callback has returned. Losing focus launches
                        // nothing.
                        delay(200)
                        (operand as BringIntoViewRequester).bringIntoView()
                    }
                }
                Unit
            }

            1 -> {
                // Only a real change in focus is written, so repeated events with the same focus
                // do nothing, and operand runs once for each move from focused to unfocused.
                if ((target as MutableState<Boolean>).value != (p1 as FocusState).isFocused) {
                    target.value = (p1 as FocusState).isFocused
                    if (!target.value) {
                        (operand as () -> Unit).invoke()
                    }
                }
                Unit
            }

            2 -> {
                val state = target as PartiallyExpandedBottomSheetLayoutState
                // The offset is the top bar height minus the node's screen y converted to dp,
                // floored at zero: a 56.dp bar with y at 40.dp gives 16.dp, and y at 80.dp gives
                // 0.dp.
                state.sheetOffset.value =
                    (state.topBarHeight.value - (operand as Density).toDp(
                        (p1 as LayoutCoordinates).positionOnScreen().y
                    )).coerceAtLeast(0.dp)
            }

            3 -> {
                (target as HapticFeedback).performHapticFeedback(
                    HapticFeedbackType.LongPress
                )
                (operand as () -> Unit).invoke()
            }

            // A null keyboard controller skips show(), but operand still runs.
            4 -> {
                (target as SoftwareKeyboardController?)?.show()
                (operand as () -> Unit).invoke()
            }

            5 -> onDisposeVisibility(
                target as VerticalColumnChildrenVisibilityState,
                operand as String
            )

            else -> {
                (target as MutableIntState).intValue = (p1 as LayoutCoordinates).size.height
                (operand as MutableFloatState).floatValue = p1.positionInParent().y
            }
        }
    }
}

/*
 * General Modifier helpers: chaining a modifier only on a condition, scrolling a focused element
 * into view, a light shadow, and a callback when focus is lost. The focus helpers keep state per
 * call site with remember, so they must be called from composition and keep that state only while
 * the call site stays composed. conditionallyApply and validateOnFocusLost only forward to thenIf
 * and onFocusLost.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * When condition is false the receiver comes back unchanged; the argument modifier is still built
 * by the caller but never applied.
 */
fun Modifier.thenIf(modifier: Modifier, condition: Boolean): Modifier =
    if (condition) this.then(modifier) else this

@Composable
fun Modifier.bringIntoViewOnFocus(coroutineScope: CoroutineScope): Modifier {
    // Remembered so the same requester stays attached across recompositions.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    return this
        .bringIntoViewRequester(bringIntoViewRequester)
        .onFocusChanged { focusState ->
            if (focusState.isFocused) {
                // bringIntoView suspends, and the focus callback is not a coroutine, so the call
                // is launched in the caller's scope.
                coroutineScope.launch {
                    bringIntoViewRequester.bringIntoView()
                }
            }
        }
}

@Composable
fun Modifier.lightShadow(shape: RoundedCornerShape, color: Color = Color.Gray) =
    shadow(elevation = 2.dp, shape = shape, ambientColor = color, spotColor = color)

@Composable
fun Modifier.onFocusLost(onLost: () -> Unit): Modifier {
    // Starts false, so an initial unfocused event does not fire onLost.
    var isFocused by remember { mutableStateOf(false) }
    return this.onFocusChanged { focusState ->
        // Check if the focus was previously gained and now lost
        if (isFocused && !focusState.isFocused) {
            onLost()
        }
        // Updated after the check, so the sequence focused then unfocused fires onLost exactly
        // once.
        isFocused = focusState.isFocused
    }
}

// The same as thenIf, under the name some screens use.
fun Modifier.conditionallyApply(modifier: Modifier, condition: Boolean): Modifier = thenIf(modifier, condition)

// Runs the validation when the field loses focus; see onFocusLost.
@Composable
fun Modifier.validateOnFocusLost(validate: () -> Unit): Modifier = onFocusLost(validate)

/*
 * Supplies the page bodies for a three-page PIN pager whose pages use the enter, create and verify
 * titles. Each page renders PinStepView with its own pin StateFlow and FocusRequester, while all
 * three pages read the same stepFlow as their error source. Every input handler wraps the single
 * onPinChanged callback in an EditPinInteractionMapper built with a different number, so one
 * callback serves all pages and the number distinguishes which handler fired.
 */
package com.fenbenix.chevron.feature.security.pin.edit

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.utils.StringFormatter
import kotlinx.coroutines.flow.StateFlow

/**
 * Parameters come in a pin flow and focus requester pair for each page, plus the shared stepFlow
 * and callback; content reads them whenever a page composes.
 */
class EditPinPagerContent(
    private val enterPinFlow: StateFlow<String>,
    private val stepFlow: StateFlow<StringFormatter?>,
    private val enterFocusRequester: FocusRequester,
    private val onPinChanged: (EditPinInteraction) -> Unit,
    private val createPinFlow: StateFlow<String>,
    private val createFocusRequester: FocusRequester,
    private val verifyPinFlow: StateFlow<String>,
    private val verifyFocusRequester: FocusRequester,
) {

    // Page content for the enter / create / verify PIN steps of the horizontal pager
    val content: @Composable PagerScope.(Int) -> Unit = { page ->
        when (page) {
            // Only this first page passes a delete handler (number 1) and a blank hint; pages 1
            // and 2 pass null for onDeletePin.
            0 -> {
                // remember is keyed on onPinChanged, so each mapper is rebuilt only when a new
                // callback instance arrives, not on every recomposition.
                PinStepView(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                    title = stringResource(R.string.edit_pin_code_enter_title),
                    subtitle = stringResource(R.string.pin_subtitle),
                    pin = enterPinFlow,
                    error = stepFlow,
                    currentPinHint = "",
                    focusRequester = enterFocusRequester,
                    onPinChanged = remember(onPinChanged) { EditPinInteractionMapper(onPinChanged, 0) },
                    onDeletePin = remember(onPinChanged) { EditPinInteractionMapper(onPinChanged, 1) },
                )
            }
            // This second page is the only one that shows a PIN hint string.
            1 -> {
                PinStepView(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                    title = stringResource(R.string.edit_pin_code_create_title),
                    subtitle = stringResource(R.string.pin_subtitle),
                    pin = createPinFlow,
                    error = stepFlow,
                    currentPinHint = stringResource(R.string.pin_hint),
                    focusRequester = createFocusRequester,
                    onPinChanged = remember(onPinChanged) { EditPinInteractionMapper(onPinChanged, 2) },
                    onDeletePin = null,
                )
            }
            // The third page tags its handler with number 3; any page index outside 0 to 2 falls
            // into the empty else branch and draws nothing.
            2 -> {
                PinStepView(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                    title = stringResource(R.string.edit_pin_code_verify_title),
                    subtitle = stringResource(R.string.pin_subtitle),
                    pin = verifyPinFlow,
                    error = stepFlow,
                    currentPinHint = "",
                    focusRequester = verifyFocusRequester,
                    onPinChanged = remember(onPinChanged) { EditPinInteractionMapper(onPinChanged, 3) },
                    onDeletePin = null,
                )
            }
            else -> {}
        }
    }
}

/*
 * Draws the edit-PIN screen: a back button above a three-page pager that follows the switcher's
 * index instead of swipes, with a progress overlay while work runs. Every user action leaves
 * through interact as an EditPinInteraction, and all state is read from the given StateFlows. On
 * each index change the pager animates to that page, then frees the other two focus requesters and
 * requests focus on that page's requester.
 */
package com.fenbenix.chevron.feature.security.pin.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.ProgressOverlay
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.custom.SwitcherController
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.utils.StringFormatter
import com.fenbenix.utils.extensions.readCallOrigin
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun EditPinScreen(
    inProgressFlow: StateFlow<Boolean>,
    isResetInProgressFlow: StateFlow<Boolean>,
    isExitLockedFlow: StateFlow<Boolean>,
    checkPinFlow: StateFlow<String>,
    createPinFlow: StateFlow<String>,
    verifyPinFlow: StateFlow<String>,
    errorFlow: StateFlow<StringFormatter?>,
    switcherController: SwitcherController,
    interact: (EditPinInteraction) -> Unit
) {
    WhiteStatusBar()

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Alpha only hides the button while exit is locked. The click handler stays attached
            // and still sends Back.
            ButtonBack(
                modifier = Modifier.alpha(
                    alpha = if (isExitLockedFlow.collectAsStateWithLifecycle().value) 0f else 1f
                ),
                onClick = remember(interact) { { interact(EditPinInteraction.Back) } }
            )

            // The three pages match switcher indexes 0 to 2: check the existing PIN, create,
            // verify.
            val pagerState = rememberPagerState(
                pageCount = { 3 }
            )

            val pageIndexState = switcherController.currentIndexFlow.collectAsStateWithLifecycle()

            val lockedRequester = remember { FocusRequester() }
            val createPinRequester = remember { FocusRequester() }
            val checkPinRequester = remember { FocusRequester() }

            // Swiping is off and two extra pages are kept beyond the viewport, so all three pages
            // stay composed. The pager moves only through animateScrollToPage below.
            HorizontalPager(
                modifier = Modifier
                    .fillMaxSize(),
                state = pagerState,
                beyondViewportPageCount = 2,
                userScrollEnabled = false,
                reverseLayout = false,
                pageContent = remember(interact) {
                    EditPinPagerContent(
                        enterPinFlow = checkPinFlow,
                        stepFlow = errorFlow,
                        enterFocusRequester = lockedRequester,
                        onPinChanged = interact,
                        createPinFlow = createPinFlow,
                        createFocusRequester = createPinRequester,
                        verifyPinFlow = verifyPinFlow,
                        verifyFocusRequester = checkPinRequester
                    )
                }.content
            )

            // This reads reset progress. While a reset runs, page 0 does not take focus.
            val isExitLockedState = isResetInProgressFlow.collectAsStateWithLifecycle()

            // A new index cancels a running scroll and restarts the effect. Focus moves only after
            // the scroll has finished.
            LaunchedEffect(pageIndexState.value) {
                pagerState.animateScrollToPage(pageIndexState.value)

                // Focus failures are reported as non-fatal errors
                try {
                    when (pageIndexState.value) {
                        0 -> {
                            checkPinRequester.freeFocus()
                            createPinRequester.freeFocus()

                            if (!isExitLockedState.value) lockedRequester.requestFocus()
                        }
                        1 -> {
                            lockedRequester.freeFocus()
                            checkPinRequester.freeFocus()

                            createPinRequester.requestFocus()
                        }
                        2 -> {
                            lockedRequester.freeFocus()
                            createPinRequester.freeFocus()

                            checkPinRequester.requestFocus()
                        }
                    }
                } catch (e: IllegalStateException) {
                    val extras = emptyMap<String, Any>()
                    readCallOrigin(this.coroutineContext)
                    NonFatalLogger.reporter?.invoke(e, extras)
                }
            }
        }

        // This is drawn after the Column inside the Box, so the overlay sits above the pager and
        // the back button.
        if (inProgressFlow.collectAsStateWithLifecycle().value) {
            ProgressOverlay()
        }
    }
}

/*
 * Shows an identity-verification questionnaire as a pager with one question per page. The screen
 * collects three StateFlows: the question data, a map of selected answers keyed by question id,
 * and an in-progress flag. The questions render only once the data is non-null. User swiping is
 * turned off, so pages move only through the bottom button, the on-screen back button or the
 * system back. User intents leave through the interact callback: Back from the first page and
 * Proceed from the last. Page bodies are built by QuestionsPageContent from the data, the
 * selection state and the same callback.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.identity

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import com.chevron.extramile.R
import com.fenbenix.chevron.model.agerestricted.IdentityVerificationAnswer
import com.fenbenix.chevron.model.agerestricted.IdentityVerificationData
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.CheckboxRound
import com.fenbenix.chevron.utils.compose.ProgressOverlay
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.primaryButtonResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@Composable
fun IdentityVerificationScreen(
    inProgressFlow: StateFlow<Boolean>,
    dataFlow: StateFlow<IdentityVerificationData?>,
    selectedFlow: StateFlow<Map<String, String>>,
    interact: (IdentityVerificationInteraction) -> Unit,
) {
    WhiteStatusBar()
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // A null value draws no questions, but the progress overlay below can still appear over an
        // empty screen.
        dataFlow.collectAsStateWithLifecycle().value?.let { data ->
            QuestionsContentView(
                modifier = Modifier.systemBarsPadding(),
                data = data,
                flow = selectedFlow,
                interact = interact,
            )
        }
        // The overlay is the Box's later child, so it is drawn on top of the questions while the
        // flag is true.
        if (inProgressFlow.collectAsStateWithLifecycle().value) {
            ProgressOverlay()
        }
    }
}

/**
 * A full-width answer row: the text takes all remaining width through its weight, and the round
 * checkbox sits at the end, reflecting the selected value. A tap anywhere in the padded row calls
 * onClick with a ripple.
 */
@Composable
internal fun AnswerItemView(
    modifier: Modifier,
    answer: IdentityVerificationAnswer,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = onClick,
            )
            .padding(horizontal = 24.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = answer.text,
            color = AppTheme.palette.text,
            style = AppTheme.typography.body1,
        )
        CheckboxRound(selected)
    }
}

@Composable
private fun QuestionsContentView(
    modifier: Modifier,
    data: IdentityVerificationData,
    flow: StateFlow<Map<String, String>>,
    interact: (IdentityVerificationInteraction) -> Unit,
) {
    val scope: CoroutineScope = rememberCoroutineScope()
    // Pager state is keyed on the data hash, so a new question set gets fresh pager state. The
    // page count reads data.questionSet.questions.size each time.
    val pagerState: PagerState = key(data.hashCode()) {
        rememberPagerState(pageCount = { data.questionSet.questions.size })
    }
    // Runs again whenever the data hash changes, putting the pager back on page 0 for the new
    // question set.
    LaunchedEffect(data.hashCode()) {
        pagerState.scrollToPage(0)
    }
    // Goes back one question, or leaves the screen from the first one
    val onBackPressed: () -> Unit = remember(data.hashCode()) {
        {
            if (pagerState.currentPage > 0) {
                // animateScrollToPage suspends, so it is launched in the composition scope, not
                // called from the click handler.
                scope.launch {
                    pagerState.animateScrollToPage(pagerState.currentPage - 1)
                }
            } else {
                interact(IdentityVerificationInteraction.Back)
            }
        }
    }
    // Routes the system back gesture through the same logic as the on-screen back button.
    BackHandler(onBack = onBackPressed)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ButtonBack {
            onBackPressed()
        }
        Text(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(bottom = 16.dp),
            text = stringResource(R.string.identity_verification_title),
            color = AppTheme.palette.text,
            style = AppTheme.typography.h2,
        )
        val selected: State<Map<String, String>> = flow.collectAsStateWithLifecycle()
        // The page builder is rebuilt only when data, interact or the State object itself changes.
        // Pages that read selected.value still see new selections without a rebuild.
        val pageContent = remember(data, selected, interact) { QuestionsPageContent(data, selected, interact) }
        // Keeps two pages on each side composed off-screen, so neighbouring questions are ready
        // when the button animates to them.
        HorizontalPager(
            modifier = Modifier.weight(1f),
            state = pagerState,
            beyondViewportPageCount = 2,
            userScrollEnabled = false,
        ) { index ->
            with(pageContent) { invoke(index) }
        }

        // With three questions, pageCount is 3 and this is true only on page 2. With an empty
        // list, pageCount is 0, and page 0 never equals -1.
        val isLastPage by remember(data.hashCode()) {
            derivedStateOf { pagerState.currentPage == pagerState.pageCount - 1 }
        }
        // Enables the button only when the current page's question has an answer. getOrNull makes
        // an out-of-range page, including an empty question list, give false.
        val hasSelection: Boolean by remember(data.hashCode()) {
            derivedStateOf {
                data.questionSet.questions.getOrNull(pagerState.currentPage)?.let { selected.value.containsKey(it.id) } == true
            }
        }
        // The label switches between Next and Submit on the last page. Since swiping is off and
        // the button needs an answer, the user cannot pass an unanswered page this way.
        primaryButtonResource(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 24.dp,
                    vertical = 8.dp,
                ),
            enabled = hasSelection,
            textRes = if (isLastPage) R.string.submit else R.string.next,
            onClick = {
                if (isLastPage) {
                    // Reaching this page through the button means each earlier page had an answer
                    // when it was left.
                    interact(IdentityVerificationInteraction.Proceed)
                } else {
                    // Advances one page. On the last page this branch is not taken, so the scroll
                    // never goes past pageCount - 1.
                    scope.launch {
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                }
            },
        )
    }
}

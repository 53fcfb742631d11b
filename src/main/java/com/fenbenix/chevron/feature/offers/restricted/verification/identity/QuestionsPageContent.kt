/*
 * Draws one page of the identity verification pager: that page's question as a heading, then its
 * answers in a scrolling column with dividers between them. A State maps each question id to the
 * chosen answer id, and reading it here redraws the page when a choice changes. A tap only sends
 * SelectAnswer through the callback, so the map is updated elsewhere.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.identity

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.model.agerestricted.IdentityVerificationData
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.DividerList

@OptIn(ExperimentalFoundationApi::class)
class QuestionsPageContent(
    private val data: IdentityVerificationData,
    private val selectedAnswers: State<Map<String, String>>,
    private val onAnswerSelected: (IdentityVerificationInteraction) -> Unit,
) {
    /**
     * As an extension on PagerScope, this can only be called from a pager's page content, with
     * page as the index being drawn.
     */
    @Composable
    operator fun PagerScope.invoke(
        page: Int,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // page must be a valid index into the question list, or this lookup throws.
            val question = data.questionSet.questions[page]
            Text(
                text = question.text,
                modifier = Modifier
                    .padding(horizontal = 24.dp).padding(bottom = 24.dp),
                color = AppTheme.palette.onSurface,
                style = AppTheme.typography.headlineSmall,
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                question.answers.forEachIndexed { index, answer ->
                    val isSelected = selectedAnswers.value[question.id] == answer.id
                    AnswerItemView(
                        modifier = Modifier.fillMaxWidth(),
                        answer = answer,
                        selected = isSelected,
                        onClick = remember(onAnswerSelected, question, answer) {
                            { onAnswerSelected(IdentityVerificationInteraction.SelectAnswer(question, answer)) }
                        },
                    )
                    // No divider follows the last answer, so three answers get two dividers.
                    if (index != question.answers.lastIndex) {
                        DividerList(modifier = Modifier.padding(horizontal = 24.dp))
                    }
                }
            }
        }
    }
}

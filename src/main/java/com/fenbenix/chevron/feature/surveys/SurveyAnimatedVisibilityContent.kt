/*
 * Shows one survey entry as a column: the question view always appears, and a controls block below
 * it animates in and out. The class holds the caller's state holders, callbacks and transitions,
 * so that invoke can read them during composition. Because isExpanded, selectedSurveyState and the
 * others are Compose State objects, a change to any of them recomposes this entry and re-evaluates
 * which transition and visibility apply.
 */
package com.fenbenix.chevron.feature.surveys

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenbenix.chevron.model.survey.Survey

internal class SurveyAnimatedVisibilityContent(
    val highlightedSurvey: Survey?,
    val survey: Survey,
    val onSurveyClick: (Survey) -> Unit,
    val hiddenSurveys: List<Survey>,
    val isExpanded: MutableState<Boolean>,
    val expandEnter: EnterTransition,
    val collapseEnter: EnterTransition,
    val selectedSurveyState: State<Survey?>,
    val selectedExit: ExitTransition,
    val unselectedExit: ExitTransition,
    val controlsState: SurveysControlsStateStorage,
    val surveyState: State<Any?>,
    val animationProgress: MutableFloatState,
    val onSurveyDismiss: (Survey) -> Unit,
) {

    // Question row followed by its controls, which only show for the highlighted survey
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The question view gets the highlighted survey along with its own survey, so it can
            // compare the two itself, and it forwards clicks through onSurveyClick.
            SurveyQuestionView(
                highlightedSurvey = highlightedSurvey,
                survey = survey,
                onSurveyClick = onSurveyClick,
            )
            // Visible only when this survey is the highlighted one and is not in hiddenSurveys, so
            // a highlighted survey that is hidden stays collapsed. The enter transition follows
            // isExpanded and the exit transition follows whether this survey is the selected one,
            // both read at recomposition.
            AnimatedVisibility(
                visible = (survey == highlightedSurvey
                        && !hiddenSurveys.contains(survey)),
                enter = if (isExpanded.value) expandEnter else collapseEnter,
                exit = if (survey == selectedSurveyState.value) selectedExit else unselectedExit,
            ) {
                // A new SurveyControlLambda is built on each recomposition with the shared states
                // and invoked with the inner AnimatedVisibilityScope, so the controls run inside
                // this block's animation.
                SurveyControlLambda(
                    highlightedSurvey = highlightedSurvey,
                    controlsState = controlsState,
                    surveyState = surveyState,
                    isExpanded = isExpanded,
                    animationProgress = animationProgress,
                    onSurveyDismiss = onSurveyDismiss,
                ).invoke(this)
            }
        }
    }
}

/*
 * Draws one titled section of surveys inside a filled container and gives each survey its own
 * animated visibility slot. Surveys found in the dismissed list are hidden with the section's exit
 * transition. Everything else about a row is forwarded unchanged to
 * SurveyAnimatedVisibilityContentLambda: selection, expansion, animation values, control state and
 * the dismissal callback. The class implements an AnimatedVisibilityScope receiver block, so it
 * can serve as AnimatedVisibility content.
 */
package com.fenbenix.chevron.feature.surveys

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenbenix.chevron.model.survey.Survey
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer

class SurveysSectionContentLambda(
    val title: String,
    val surveys: List<Survey>,
    val dismissedSurveys: List<Survey>,
    val exitSpecs: ExitTransition,
    val selectedSurvey: Survey?,
    val onSurveyClick: Function1<Survey, Unit>,
    val surveyExpanded: MutableState<Boolean>,
    val selectedEnterTransition: EnterTransition,
    val unselectedEnterTransition: EnterTransition,
    val progressAnimValue: State<Float>,
    val itemExitTransitionSpecs: ExitTransition,
    val controlsStateStorage: SurveysControlsStateStorage,
    val valueChangedAnimValue: State<Float>,
    val contentAlignment: MutableFloatState,
    val beforeSurveyDismissed: Function1<Survey, Unit>,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Modifier order matters here. The first 16dp horizontal padding sits outside the filled
        // background as a margin. The final 16dp top and bottom padding sits inside it.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .then(
                    Modifier
                        .wrapContentSize()
                        .filledContainer(AppTheme.palette.containerBackground)
                )
                .padding(
                    start = 0.dp,
                    top = 16.dp,
                    end = 0.dp,
                    bottom = 16.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the header gets a 16dp horizontal inset from this column.
            SectionHeaderView(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = title,
            )
            // Visibility is decided by equals on Survey through contains. When a survey joins
            // dismissedSurveys, its slot plays exitSpecs and then leaves the layout. Because enter
            // is None, a slot that becomes visible again appears without animation.
            surveys.forEach { sectionSurvey ->
                val isVisible = !dismissedSurveys.contains(sectionSurvey)
                // exitSpecs is passed both here and to the row content, so the slot and the row
                // can use the same exit transition.
                AnimatedVisibility(
                    visible = isVisible,
                    enter = EnterTransition.None,
                    exit = exitSpecs,
                    content = SurveyAnimatedVisibilityContentLambda(
                        sectionSurvey,
                        selectedSurvey,
                        onSurveyClick,
                        dismissedSurveys,
                        surveyExpanded,
                        selectedEnterTransition,
                        unselectedEnterTransition,
                        progressAnimValue,
                        exitSpecs,
                        itemExitTransitionSpecs,
                        controlsStateStorage,
                        valueChangedAnimValue,
                        contentAlignment,
                        beforeSurveyDismissed
                    )
                )
            }
        }
    }
}

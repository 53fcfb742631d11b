package com.fenbenix.chevron.feature.surveys

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.animation.shrinkVertically
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.model.survey.Survey
import com.fenbenix.chevron.model.survey.SurveyControl
import com.fenbenix.chevron.model.survey.SurveyControlIntValueType
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun SurveyQuestionView(
    survey: Survey,
    currentQuestion: Survey?,
    onClick: (Survey) -> Unit,
) {
    Column(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick(survey) },
            )
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            thickness = 1.dp,
            color = AppTheme.palette.divider,
        )

        // Zero or negative points hide the whole badge row.
        if (survey.points > 0) {
            Row(
                modifier = Modifier
                    .padding(bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                Text(
                    text = stringResource(id = R.string.earn),
                    modifier = Modifier
                        .background(
                            color = AppTheme.palette.badgeBackground,
                            shape = RoundedCornerShape(10.dp),
                        )
                        .padding(
                            horizontal = 8.dp,
                            vertical = 2.dp,
                        ),
                    color = AppTheme.palette.badgeContent,
                    style = AppTheme.typography.badgeLabel.copy(fontWeight = FontWeight.W600),
                )
                Text(
                    text = stringResource(
                        id = R.string.count_pts,
                        survey.points,
                    ),
                    color = AppTheme.palette.badgeContent,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.pointsLabel.copy(fontWeight = FontWeight.W700),
                )
            }
        }

        Text(
            text = survey.question,
            modifier = Modifier
                .fillMaxWidth(),
            color = if (currentQuestion == survey) {
                AppTheme.palette.primaryText
            } else {
                AppTheme.palette.secondaryText
            },
            style = AppTheme.typography.body,
        )
    }
}

@Composable
fun SectionHeaderView(
    modifier: Modifier,
    title: String,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_surveys_medium),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = AppTheme.palette.primaryText,
        )
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 8.dp),
            color = AppTheme.palette.primaryText,
            style = AppTheme.typography.sectionTitle,
        )
    }
}

/**
 * One section of surveys: its header, then each open survey's question; the selected survey also
 * shows its control, whose answer goes out as [SurveysInteraction.Submit].
 */
@Composable
internal fun SurveysSectionView(
    inProgress: State<Boolean>,
    section: String,
    surveys: List<Survey>,
    completedSurveys: List<Survey>,
    selectedSurvey: Survey?,
    confettiVisible: MutableState<Boolean>,
    lastCompletedSurveyState: State<Survey?>,
    storage: SurveysControlsStateStorage,
    submitProgress: MutableFloatState,
    errorAction: (Survey) -> Unit,
    interact: (SurveysInteraction) -> Unit,
) {
    // The section stays up while at least one survey is not completed.
    AnimatedVisibility(
        visible = surveys.any { it !in completedSurveys },
        enter = EnterTransition.None,
        exit = shrinkVertically() + fadeOut(),
    ) {
        Column {
            SectionHeaderView(
                modifier = Modifier.padding(horizontal = 16.dp),
                title = section,
            )
            surveys.forEachIndexed { index, survey ->
                AnimatedVisibility(
                    visible = survey !in completedSurveys,
                    enter = EnterTransition.None,
                    exit = if (survey == lastCompletedSurveyState.value) shrinkVertically() + fadeOut() else ExitTransition.None,
                ) {
                    Column {
                        SurveyQuestionView(
                            survey = survey,
                            currentQuestion = selectedSurvey,
                            onClick = errorAction,
                        )
                        AnimatedVisibility(visible = survey == selectedSurvey, enter = expandVertically()) {
                            SurveyControlView(index, survey, inProgress, confettiVisible, storage, submitProgress, interact)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun SurveyControlView(
    index: Int,
    survey: Survey,
    inProgress: State<Boolean>,
    confettiVisible: State<Boolean>,
    storage: SurveysControlsStateStorage,
    submitProgress: MutableFloatState,
    interact: (SurveysInteraction) -> Unit,
) {
    val modifier = Modifier.padding(top = 12.dp)
    when (val control = survey.control) {
        is SurveyControl.IntValue -> when (control.type) {
            SurveyControlIntValueType.Slider -> SurveysControlSliderView(
                modifier, storage, index, control, inProgress, confettiVisible, submitProgress,
                remember(interact, survey) { SurveysAnswerMapper(interact, survey, 1) },
            )
            SurveyControlIntValueType.InputField -> SurveysControlTextFieldView(
                modifier, storage, index, control, inProgress, confettiVisible, submitProgress,
                remember(interact, survey) { SurveysAnswerMapper(interact, survey, 2) },
            )
            // An unknown integer control type draws nothing.
            SurveyControlIntValueType.Unknown -> Unit
        }
        is SurveyControl.Selector -> if (control.singleSelectionOnly) {
            SurveysControlSelectorView(
                modifier, storage, index, control, inProgress, confettiVisible, submitProgress,
                remember(interact, survey) { SurveysAnswerMapper(interact, survey, 3) },
            )
        } else {
            SurveysControlMultiSelectorView(
                modifier, storage, index, control, inProgress, confettiVisible, submitProgress,
                remember(interact, survey) { SurveysAnswerMapper(interact, survey, 0) },
            )
        }
        // An unknown control draws nothing.
        SurveyControl.Unknown -> Unit
    }
}

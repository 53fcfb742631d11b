/*
 * Renders one surveys section in Compose: a header, then a row for each survey whose visibility
 * depends on whether it is in completedSurveys and whether it equals selectedSurvey. While nothing
 * is selected and inProgress is false, each open survey shows as a tappable question. The selected
 * survey instead expands into its question plus an answer control. SurveyControlView picks that
 * control by the survey's control kind and wraps interact in a remembered SurveysAnswerMapper. The
 * State holders, storage and submitProgress are passed down unchanged, and reading them during
 * composition makes the rows recompose when they change.
 */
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

/**
 * Draws a divider, a points badge when points are positive, and the question text. The whole
 * column is clickable with no ripple (indication is null), and a tap reports this row's survey
 * through onClick.
 */
@Composable
fun SurveyQuestionView(
    survey: Survey,
    currentQuestion: Survey?,
    onClick: (Survey) -> Unit,
) {
    // clickable is applied before padding, so the tap area also covers the 16dp horizontal
    // padding.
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

        // Zero or negative points skip the badge row entirely, leaving only the divider and the
        // question.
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
                // The point count is formatted into the count_pts string and cut to one ellipsized
                // line, so a long value cannot wrap the badge row.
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

        // The text is highlighted only when currentQuestion equals survey. In the idle list the
        // caller passes a null selectedSurvey, so those rows use secondaryText. In the expanded
        // block both arguments are the same survey, so it uses primaryText.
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

/**
 * Shows the surveys icon (32dp, decorative, no content description) followed by the title.
 * fillMaxWidth is appended to the caller's modifier, so the caller's padding is kept.
 */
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
    // The transitions are remembered so recompositions reuse the same objects. A row entering
    // waits 750ms, then expands over 750ms, finishing at 1500ms.
    val surveysEnterAnimation = remember {
        expandVertically(
            animationSpec = tween(durationMillis = 750, delayMillis = 750),
        )
    }

    // The fade runs from 0 to 750ms and the shrink from 750 to 1500ms, so a leaving row fades out
    // completely before it collapses.
    val surveysExitAnimation = remember {
        shrinkVertically(
            animationSpec = tween(durationMillis = 750, delayMillis = 750),
        ) + fadeOut(
            animationSpec = tween(durationMillis = 750, delayMillis = 0),
            targetAlpha = 0f,
        )
    }

    // The plain expand and shrink use Compose's default specs, so the selected survey opens and
    // its question closes faster than whole rows move.
    val surveyQuestionEnterAnimation = remember {
        expandVertically()
    }

    val lastCompletedSurveyQuestionExitAnimation = remember {
        shrinkVertically()
    }

    // The section stays visible while at least one survey is not completed. For example, surveys
    // [A, B] with completed [A] stays shown, while completed [A, B] or an empty surveys list hides
    // it with surveysExitAnimation.
    val shouldShowSurveysSection = surveys.any { it !in completedSurveys }

    // The section appears with no enter animation and leaves with the fade-then-shrink exit.
    AnimatedVisibility(
        visible = shouldShowSurveysSection,
        enter = EnterTransition.None,
        exit = surveysExitAnimation,
    ) {
        Column {
            // Bottom padding is 0dp when the idle question rows are listed, because each of them
            // starts with a divider carrying 12dp vertical padding. Otherwise it is 8dp.
            SectionHeaderView(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 12.dp,
                        bottom = if (!inProgress.value && selectedSurvey == null) 0.dp else 8.dp,
                    ),
                title = section,
            )

            Column {
                // index is the survey's position in surveys and is only passed on to
                // SurveyControlView.
                for ((index, survey) in surveys.withIndex()) {
                    // Because survey comes from surveys, the exit rule comes down to this: animate
                    // only when the survey is completed, confetti is showing and it is the last
                    // completed survey. For example, if A was just completed while confetti is on,
                    // A fades and collapses. A survey completed while confetti is off vanishes at
                    // once.
                    AnimatedVisibility(
                        visible = survey !in completedSurveys,
                        enter = if (survey !in surveys) {
                            EnterTransition.None
                        } else {
                            surveysEnterAnimation
                        },
                        exit = if (survey in completedSurveys &&
                            survey !in surveys ||
                            survey in completedSurveys && survey in surveys &&
                            confettiVisible.value &&
                            survey == lastCompletedSurveyState.value
                        ) {
                            surveysExitAnimation
                        } else {
                            ExitTransition.None
                        },
                    ) {
                        Column {
                            // Selecting a survey or starting an operation hides every plain
                            // question row. A tap on a plain row calls errorAction with that row's
                            // survey.
                            if (!inProgress.value && selectedSurvey == null) {
                                SurveyQuestionView(
                                    survey = survey,
                                    currentQuestion = selectedSurvey,
                                    onClick = { errorAction(survey) },
                                )
                            }

                            // Only the row whose survey equals selectedSurvey hosts the survey
                            // view, so at most one is expanded.
                            AnimatedVisibility(
                                visible = survey == selectedSurvey,
                                enter = surveyQuestionEnterAnimation,
                                exit = if (survey in completedSurveys &&
                                    survey !in surveys ||
                                    survey in completedSurveys && survey in surveys &&
                                    confettiVisible.value &&
                                    survey == lastCompletedSurveyState.value
                                ) {
                                    // This uses the same rule as the row's exit. The
                                    // just-completed survey's expanded content shrinks with
                                    // default timing, and in every other case it disappears
                                    // without animation.
                                    lastCompletedSurveyQuestionExitAnimation
                                } else {
                                    ExitTransition.None
                                },
                            ) {
                                // selectedSurvey is shown rather than survey. During this block's
                                // exit transition it no longer equals survey and may be null or
                                // another survey.
                                selectedSurvey?.let { current ->
                                    Column {
                                        // errorAction is passed directly, so a tap on the expanded
                                        // question reports current.
                                        SurveyQuestionView(
                                            survey = current,
                                            currentQuestion = current,
                                            onClick = errorAction,
                                        )
                                        // The control draws under the expanded question and
                                        // receives the row's index together with the shared state
                                        // holders.
                                        SurveyControlView(index, current, inProgress, confettiVisible, storage, submitProgress, interact)
                                    }
                                }

                                // This divider sits inside the expanded block, so it closes the
                                // selected survey's area and goes away with it.
                                HorizontalDivider(
                                    modifier = Modifier.fillMaxWidth(),
                                    thickness = 1.dp,
                                    color = AppTheme.palette.divider,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Chooses the answer control from the survey's control kind and its subtype. Each branch builds a
 * SurveysAnswerMapper with a different third argument: 1 for slider, 2 for input field, 3 for
 * single selector and 0 for multi selector. The mapper is remembered and keyed on interact and
 * survey, so it is rebuilt only when one of them changes.
 */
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
    // All controls share the same 12dp top gap below the question text.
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
            // singleSelectionOnly true uses the single-choice selector, and false falls through to
            // the multi-selector below.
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
        // An unknown control kind draws nothing, so the selected survey shows only its question
        // and the closing divider.
        SurveyControl.Unknown -> Unit
    }
}

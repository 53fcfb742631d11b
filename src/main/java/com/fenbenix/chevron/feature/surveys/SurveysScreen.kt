/*
 * Builds the surveys screen: a top bar counting surveys still open, wallet and general survey
 * sections, an empty state once none remain, and a confetti animation after a submission.
 * SurveysScreen collects the in-progress and last-completed flows and keeps the completed list,
 * selected survey, submit progress and confetti flag in remembered state. The same state objects
 * go to both SurveysSectionView calls, so either section can read or change them. When a new
 * survey arrives on the last-completed flow, an effect records it, shows confetti for 1.5 seconds
 * and then moves the selection on; user actions leave the screen only through interact.
 */
package com.fenbenix.chevron.feature.surveys

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.chevron.extramile.R
import com.fenbenix.chevron.model.survey.Survey
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.BackButton
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.defaultTopAppBarColors
import com.fenbenix.chevron.utils.compose.extraBold
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

/**
 * Draws the screen title followed by a small accent badge that holds the number of surveys still
 * open.
 */
@Composable
fun SurveysCountView(
    modifier: Modifier,
    count: Int,
) {
    Row(
        modifier = Modifier.wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.surveys),
            color = AppTheme.palette.textPrimary,
            style = AppTheme.typography.title,
        )
        // With a count of zero only the title is drawn, because the empty state already tells the
        // user that nothing is left.
        if (count != 0) {
            Text(
                text = count.toString(),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .background(AppTheme.palette.accent, RoundedCornerShape(4.dp))
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                color = AppTheme.palette.onAccent,
                style = AppTheme.typography.subtitle.extraBold(),
            )
        }
    }
}

/**
 * Centred empty state with an icon disc, a title and a message; SurveysScreen fades it in once the
 * remaining count reaches zero.
 */
@Composable
fun NoSurveysView() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 64.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(128.dp)
                .background(AppTheme.palette.onAccent, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_surveys_medium),
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                tint = AppTheme.palette.iconTint,
            )
        }
        Text(
            modifier = Modifier.padding(top = 24.dp),
            text = stringResource(R.string.surveys_no_surveys_title),
            color = AppTheme.palette.textPrimary,
            style = AppTheme.typography.noSurveysTitle,
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(R.string.surveys_no_surveys_message),
            color = AppTheme.palette.textSecondary,
            style = AppTheme.typography.noSurveysMessage,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Holds all selection and completion state for both sections; the survey lists are plain
 * parameters, while the two flows are collected with lifecycle awareness.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SurveysScreen(
    inProgressFlow: StateFlow<Boolean>,
    walletSurveys: List<Survey>,
    generalSurveys: List<Survey>,
    lastCompletedSurveyFlow: StateFlow<Survey?>,
    interact: (SurveysInteraction) -> Unit,
) {
    val inProgress = inProgressFlow.collectAsStateWithLifecycle()
    val storage = remember { SurveysControlsStateStorage() }
    val lastCompletedSurvey = lastCompletedSurveyFlow.collectAsStateWithLifecycle()
    val completedSurveys = remember { mutableStateListOf<Survey>() }
    // Because completedSurveys is a snapshot list, the count recomputes whenever it changes; with
    // 2 wallet and 3 general surveys and one of them completed, it yields 4. Membership uses
    // Survey equality through contains.
    val remainingSurveysCount = remember {
        derivedStateOf {
            (walletSurveys + generalSurveys).count { !completedSurveys.contains(it) }
        }
    }
    // Starts on the first wallet survey, falls back to the first general survey, and is null when
    // both lists are empty.
    val selectedSurvey = remember { mutableStateOf(walletSurveys.firstOrNull() ?: generalSurveys.firstOrNull()) }
    // Written by the sections and read below as a vertical pixel position that places the
    // confetti.
    val submitProgress = remember { mutableFloatStateOf(0f) }
    val confettiVisible = remember { mutableStateOf(false) }

    // Marks the survey as completed, shows the confetti for a while and then
    // moves the selection on to the next survey that is still open.
    LaunchedEffect(lastCompletedSurvey.value) {
        val survey = lastCompletedSurvey.value
        // The guard skips null and surveys already recorded, so a repeated emission of the same
        // survey neither re-adds it nor replays the confetti.
        if (survey != null && !completedSurveys.contains(survey)) {
            completedSurveys.add(survey)
            // The control of the finished survey is passed to removeControl on the storage shared
            // by both sections.
            storage.removeControl(survey.control)
            confettiVisible.value = true
            // The lists are read into locals before the suspension, so the selection step after
            // the delay works on the lists seen when the effect began.
            val wallet = walletSurveys
            val general = generalSurveys
            delay(1500L)
            confettiVisible.value = false
            // The selection moves only when the selected survey is the one now completed; any
            // other selection is kept.
            if (completedSurveys.contains(selectedSurvey.value)) {
                // Searches forward from just after the selected survey and wraps to the start. For
                // [A, B, C, D] with B selected and C already completed, drop(2) gives [C, D] and D
                // is picked. If nothing open remains the selection becomes null, and a selection
                // not in the list gives indexOf -1, so drop(0) searches the whole list.
                val cycled =
                    (wallet + general).drop(((wallet + general).indexOf(selectedSurvey.value) + 1))
                selectedSurvey.value = cycled.find { !completedSurveys.contains(it) }
                    ?: (wallet + general).find { !completedSurveys.contains(it) }
            }
        }
    }

    WhiteStatusBar()

    // The outer Box lets the confetti draw on top of the whole column, including the top bar.
    Box(modifier = Modifier) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.palette.background)
                .navigationBarsPadding()
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CenterAlignedTopAppBar(
                title = { SurveysCountView(Modifier, remainingSurveysCount.value) },
                navigationIcon = { BackButton(Modifier) { interact(SurveysInteraction.Back) } },
                windowInsets = WindowInsets.statusBars,
                colors = defaultTopAppBarColors()
            )
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Both sections share one selection, completion list, confetti flag, storage
                    // and progress value; errorAction lets a section select the survey it passes
                    // back.
                    SurveysSectionView(
                        inProgress = inProgress,
                        section = stringResource(R.string.surveys_details_wallet_title),
                        surveys = walletSurveys,
                        completedSurveys = completedSurveys,
                        selectedSurvey = selectedSurvey.value,
                        confettiVisible = confettiVisible,
                        lastCompletedSurveyState = lastCompletedSurvey,
                        storage = storage,
                        submitProgress = submitProgress,
                        errorAction = { selectedSurvey.value = it },
                        interact = interact,
                    )
                    SurveysSectionView(
                        inProgress = inProgress,
                        section = stringResource(R.string.surveys_details_general_title),
                        surveys = generalSurveys,
                        completedSurveys = completedSurveys,
                        selectedSurvey = selectedSurvey.value,
                        confettiVisible = confettiVisible,
                        lastCompletedSurveyState = lastCompletedSurvey,
                        storage = storage,
                        submitProgress = submitProgress,
                        errorAction = { selectedSurvey.value = it },
                        interact = interact,
                    )
                }
                // Drawn over the same area as the scroll column, so the empty state covers the
                // sections once every survey is completed.
                this@Column.AnimatedVisibility(remainingSurveysCount.value == 0, enter = fadeIn()) {
                    NoSurveysView()
                }
            }
        }

        // During the 1.5 second window the selection still points at the just-completed survey,
        // because the effect advances it only after the delay, so that survey's points decide
        // whether confetti appears.
        if (confettiVisible.value && (selectedSurvey.value?.points ?: 0) > 0) {
            val confetti by rememberLottieComposition(
                LottieCompositionSpec.RawRes(
                    R.raw.confetti
                )
            )
            // Despite its name this holds the vertical offset in dp, not a size.
            val confettiSize = remember { mutableFloatStateOf(0f) }
            val density = LocalDensity.current
            // The offset is submitProgress minus half the animation height, turned into dp so the
            // animation is centred on that position. At density 2 with submitProgress 800 px, the
            // 250 dp height is 500 px, giving 800 − 250 = 550 px, or 275 dp.
            LottieAnimation(
                composition = confetti,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(250.dp)
                    .onGloballyPositioned { coordinates ->
                        confettiSize.floatValue = with(density) {
                            (submitProgress.floatValue - coordinates.size.height / 2f).toDp().value
                        }
                    }
                    .offset(y = confettiSize.floatValue.dp),
                contentScale = ContentScale.FillBounds,
            )
        }
    }
}

/*
 * Renders a survey answer as a whole-number slider with a value bubble above the thumb, and a
 * submit button that appears after the first move. SurveysSliderView owns the selected value and
 * turns it into a 0–1 position ratio. SurveySliderLabelView uses that ratio to place a diamond
 * pointer and the bubble over the thumb, and SurveysSliderThumbView draws the custom thumb. On
 * spans wider than 10, crossing one of ten equal segments gives a tick haptic, and releasing gives
 * a confirm haptic. While a submission or the completion animation runs, every control is disabled
 * and greyed, and the button shows a loading indicator; the button writes its vertical centre to
 * submitButtonYCenterOffset and passes the current value to onClick.
 */
package com.fenbenix.chevron.feature.surveys

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.model.survey.Survey
import com.fenbenix.chevron.model.survey.SurveyUnitOfMeasure
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.LoadingIndicator
import com.fenbenix.chevron.utils.compose.containerBackground
import com.fenbenix.chevron.utils.compose.containerStyle
import kotlin.math.round
import kotlin.math.roundToInt

/**
 * Half the inner thumb diameter, because the circle is drawn at twice this size.
 */
val thumbSize = 12.dp
val labelSpacing = 8.dp
/**
 * Gap on each side between the inner thumb circle and its outer box, also used as the shadow
 * elevation; with thumbSize it gives the 8dp start offset in SurveySliderLabelView.
 */
val thumbInset = 8.dp

/**
 * Slider, thumb and button share one enabled condition: no submission in progress and no
 * completion animation, so either flag freezes input.
 */
@Composable
fun SurveysSliderView(
    modifier: Modifier,
    survey: Survey,
    surveySubmitState: State<SurveySubmitState>,
    surveyCompletedAnimationInProgress: MutableState<Boolean>,
    submitButtonYCenterOffset: MutableState<Float?>,
    onClick: (Float) -> Unit
) {
    // Integer bounds as floats; min 0 and max 5 give steps = 4 below, which means six stops 0..5,
    // and equal bounds give 0 steps.
    val sliderRange = survey.minUnits.toFloat()..survey.maxUnits.toFloat()
    val value = remember { mutableFloatStateOf(sliderRange.start) }
    val sliderLabelFlag = remember { mutableStateOf(false) }
    // Filled at most once, since the block below runs only while the list is empty.
    val tickValues = remember { mutableStateListOf<ClosedFloatingPointRange<Float>>() }
    // Value at which the last haptic tick fired; it is null until the first change and is not
    // cleared when a drag ends, so the next drag compares against it.
    val dragStartValue = remember { mutableStateOf<Float?>(null) }
    val view = LocalView.current

    // Wide ranges are split into ten equal segments used for haptic ticks
    if (survey.maxUnits - survey.minUnits > 10
        && tickValues.isEmpty()
    ) {
        // Example: min 0 and max 50 give step 5 and ranges 0..5, 5..10, …, 45..50, where
        // neighbours share end points; a span of 10 or less gets no ranges and so no ticks.
        val step = (survey.maxUnits - survey.minUnits).toFloat() / 10

        val tickRanges = mutableListOf<ClosedFloatingPointRange<Float>>()
        for (i in 0..9) {
            val startValue = i * step + survey.minUnits
            val endValue = (i + 1) * step + survey.minUnits
            tickRanges.add(startValue..endValue)
        }

        tickValues.addAll(tickRanges)
    }


    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The ratio is the thumb's fraction of the range, so value 5 in 0..20 gives 0.25; a
        // zero-length range gives 0 instead of dividing by zero.
        SurveySliderLabelView(
            surveyUnitOfMeasure = survey.unitOfMeasure,
            units = value.floatValue.roundToInt(),
            thumbYOffsetRatio = (sliderRange.endInclusive - sliderRange.start).let { length ->
                if (length == 0f) 0f else (value.floatValue - sliderRange.start) / length
            }.coerceIn(0f, 1f),
            shouldShowUnitCount = !surveySubmitState.value.inProgress && !surveyCompletedAnimationInProgress.value
        )

        // Drops Material's minimum touch-target size, so the slider takes only the height of its
        // thumb and track.
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
            val customColors = SliderDefaults.colors(
                activeTrackColor = AppTheme.colors.primary,
                activeTickColor = AppTheme.colors.background,
                inactiveTrackColor = AppTheme.colors.surface,
                inactiveTickColor = AppTheme.colors.background,
                disabledActiveTrackColor = AppTheme.colors.disabled,
                disabledActiveTickColor = AppTheme.colors.background,
                disabledInactiveTrackColor = AppTheme.colors.surface,
                disabledInactiveTickColor = AppTheme.colors.background
            )

            // onValueChange rounds each value, so the state holds whole numbers that match the
            // integer steps; the first change also reveals the submit button.
            Slider(
                value = value.floatValue,
                onValueChange = { newValue ->
                    val startValue = dragStartValue.value
                    if (startValue == null) {
                        dragStartValue.value = newValue
                    } else if (tickValues.any { range -> (startValue in range) != (newValue in range) }) {
                        // Fires when any range holds exactly one of the old and new values, which
                        // means a boundary was crossed: moving from 3 to 6 ticks, and so does
                        // moving from 6 back to 5, because 5 lies in 0..5.
                        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                        dragStartValue.value = newValue
                    }

                    value.floatValue = round(newValue)

                    if (!sliderLabelFlag.value) {
                        sliderLabelFlag.value = true
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = (-6).dp),
                enabled = !surveySubmitState.value.inProgress && !surveyCompletedAnimationInProgress.value,
                onValueChangeFinished = { view.performHapticFeedback(HapticFeedbackConstants.CONFIRM) },
                colors = customColors,
                steps = ((sliderRange.endInclusive - sliderRange.start) - 1).toInt().coerceAtLeast(0),
                thumb = {
                    SurveysSliderThumbView(
                        isEnabled = !surveySubmitState.value.inProgress && !surveyCompletedAnimationInProgress.value
                    )
                },
                track = { sliderState ->
                    SliderDefaults.Track(
                        sliderState = sliderState,
                        modifier = Modifier.height(6.dp),
                        colors = customColors,
                        drawStopIndicator = null,
                        thumbTrackGapSize = 0.dp
                    )
                },
                valueRange = sliderRange
            )
        }

        // Appears only after the slider has moved once and stays visible afterwards.
        if (sliderLabelFlag.value) {
            // Each layout writes this button's parent-relative vertical centre into
            // submitButtonYCenterOffset, and a click sends the current rounded value.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .containerBackground(AppTheme.colors.primary)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        enabled = !surveySubmitState.value.inProgress && !surveyCompletedAnimationInProgress.value,
                        onClick = { onClick(value.floatValue) },
                    )
                    .containerStyle()
                    .onGloballyPositioned { coordinates ->
                        submitButtonYCenterOffset.value = coordinates.boundsInParent().center.y
                    },
                contentAlignment = Alignment.Center
            ) {
                // Indicator and text are both always composed and swap by alpha, so the button
                // keeps its size while loading.
                LoadingIndicator(
                    Modifier.alpha(if (!surveySubmitState.value.inProgress && !surveyCompletedAnimationInProgress.value) 0f else 1f)
                )
                Text(
                    modifier = Modifier.alpha(if (!surveySubmitState.value.inProgress && !surveyCompletedAnimationInProgress.value) 1f else 0f),
                    text = stringResource(
                        id = if (survey.points > 0) R.string.surveys_submit_with_points else R.string.surveys_submit
                    ),
                    color = AppTheme.colors.onPrimary,
                    style = AppTheme.typography.button
                )
            }
        }
    }
}

/**
 * Draws a diamond pointer that tracks the thumb, with a value bubble that follows it but is
 * clamped to the row's edges.
 */
@Composable
fun SurveySliderLabelView(
    surveyUnitOfMeasure: SurveyUnitOfMeasure,
    units: Int,
    thumbYOffsetRatio: Float,
    shouldShowUnitCount: Boolean
) {
    val density = LocalDensity.current
    // leftArrowWidth gets the outer Box's measured width, middleLabelWidth the diamond's and
    // rightLabelWidth the bubble's; all start at 0, so the first frame places both at 8dp until
    // the measured widths trigger recomposition.
    val leftArrowWidth = remember { mutableStateOf(0.dp) }
    val rightLabelWidth = remember { mutableStateOf(0.dp) }
    val middleLabelWidth = remember { mutableStateOf(0.dp) }
    // ((24 + 16) − 24) / 2 = 8dp, the gap between the thumb's outer box and its circle; it is
    // never reassigned.
    val thumbCenterOffsetY = remember {
        mutableStateOf((((thumbSize * 2) + (thumbInset * 2)) - (thumbSize * 2)) / 2)
    }

    // Used as the diamond's horizontal offset: 8dp plus the ratio times the free width, so a 300dp
    // row, a 16dp diamond and ratio 0.5 give 8 + 284·0.5 = 150dp.
    val offsetY =
        thumbCenterOffsetY.value + ((leftArrowWidth.value - middleLabelWidth.value) * thumbYOffsetRatio)

    // Horizontal centre of the diamond, 158dp in that example.
    val labelCenter = offsetY + (middleLabelWidth.value / 2)

    val leftBoundary = thumbCenterOffsetY.value
    val rightBoundary = thumbCenterOffsetY.value + (leftArrowWidth.value - rightLabelWidth.value)
    // Centres the bubble on the diamond unless that would cross an edge; the three cases meet at
    // the boundaries, so the bubble slides without jumps. A 60dp bubble with centre 158dp sits at
    // 128dp, and at ratio 0 the centre is 16dp, 16 − 8 < 30, so it pins at 8dp.
    val labelOffsetX = when {
        // Past the left boundary
        (labelCenter - thumbCenterOffsetY.value) < (rightLabelWidth.value / 2) -> {
            leftBoundary
        }

        else -> {
            // Past the right boundary
            if ((labelCenter - thumbCenterOffsetY.value) > (leftArrowWidth.value - (rightLabelWidth.value / 2))) {
                rightBoundary
            }

            // Inside boundaries
            else {
                labelCenter - (rightLabelWidth.value / 2)
            }
        }
    }

    // Both children start at the bottom-left before their x offsets; the bubble is drawn second,
    // 5dp above the bottom, so the lower part of the diamond shows beneath it as a pointer.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                leftArrowWidth.value = with(density) { coordinates.size.width.toDp() }
            },
        contentAlignment = Alignment.BottomStart
    ) {
        // The width is measured after size(16.dp), so it is 16dp; rotation changes only drawing,
        // not layout size.
        Box(
            modifier = Modifier
                .padding(3.dp)
                .offset(x = offsetY)
                .rotate(45f)
                .size(16.dp)
                .background(
                    color = if (shouldShowUnitCount) AppTheme.colors.onSurface else AppTheme.colors.disabled,
                    shape = RoundedCornerShape(2.dp)
                )
                .onGloballyPositioned { coordinates ->
                    middleLabelWidth.value = with(density) { coordinates.size.width.toDp() }
                },
        )
        // rightLabelWidth includes the inner 8dp horizontal padding, since that padding follows
        // the measuring modifier, so clamping uses the full coloured bubble.
        Column(
            modifier = Modifier
                .offset(x = labelOffsetX, y = 0.dp)
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 5.dp)
                .wrapContentSize()
                .background(
                    color = if (shouldShowUnitCount) AppTheme.colors.onSurface else AppTheme.colors.disabled,
                    shape = RoundedCornerShape(8.dp)
                )
                .onGloballyPositioned { coordinates ->
                    rightLabelWidth.value = with(density) { coordinates.size.width.toDp() }
                }
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // For Amount the number goes through the dollar format string; other kinds show the
            // bare number.
            Text(
                text = units.toString().let { valueString ->
                    if (surveyUnitOfMeasure == SurveyUnitOfMeasure.Amount)
                        stringResource(id = R.string.dollar_format_string, valueString)
                    else
                        valueString
                },
                color = AppTheme.colors.onPrimary,
                style = AppTheme.typography.labelLarge
            )

            // Plural captions use the rounded count; Amount uses a fixed caption and Unknown an
            // empty one.
            Text(
                text = when (surveyUnitOfMeasure) {
                    SurveyUnitOfMeasure.Units -> pluralStringResource(
                        id = R.plurals.surveys_unit_count, count = units
                    )

                    SurveyUnitOfMeasure.Gallon -> pluralStringResource(
                        id = R.plurals.surveys_gallon_count, count = units
                    )

                    SurveyUnitOfMeasure.Amount -> stringResource(id = R.string.surveys_amount)
                    SurveyUnitOfMeasure.Unknown -> ""
                },
                color = AppTheme.colors.onPrimary,
                style = AppTheme.typography.labelSmall
            )
        }
    }
}

/**
 * Draws a 24dp shadowed circle with a centred 5dp-radius dot inside a 40dp box that leaves room
 * for the shadow; the dot is greyed when disabled.
 */
@Composable
fun SurveysSliderThumbView(isEnabled: Boolean) {
    val density = LocalDensity.current
    Box(modifier = Modifier.size((thumbSize * 2) + (thumbInset * 2)), contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .shadow(elevation = thumbInset, shape = CircleShape, ambientColor = Color.Transparent)
                .size(thumbSize * 2)
                .background(color = AppTheme.colors.onPrimary),
            contentAlignment = Alignment.TopStart
        ) {
            val dotColor = if (isEnabled) AppTheme.colors.primary else AppTheme.colors.disabled
            // drawCircle without a centre uses the canvas centre, so the dot sits in the middle
            // despite TopStart alignment.
            Canvas(modifier = Modifier.fillMaxSize(), onDraw = {
                drawCircle(
                    color = dotColor,
                    radius = with(density) { 5.dp.toPx() }
                )
            })
        }
    }
}

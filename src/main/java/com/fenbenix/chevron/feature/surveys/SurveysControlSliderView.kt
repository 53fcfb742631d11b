/*
 * Renders an integer survey question as a Compose slider with a floating value bubble above a
 * custom ring-shaped thumb. SurveysControlSliderView seeds its state from stateStorage.intValues
 * for the control id. It rounds each drag to a whole number and passes that value, plus its
 * fraction of the range, to FloatingLabelView. The label measures the row, the pointer and itself
 * after layout, then recomposes with those sizes to keep the bubble inside the row. The submit
 * button from SurveysControlBaseView appears only once a stored value exists or the user has moved
 * the slider, and submit reports the latest rounded value.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.fenbenix.chevron.feature.surveys

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.model.survey.SurveyControl
import com.fenbenix.chevron.model.survey.SurveyControlIntValueUnit
import com.fenbenix.chevron.utils.compose.AppTheme
import kotlin.math.roundToInt

/**
 * The thumb is 24dp across, and the label math subtracts this same width from the row width as the
 * thumb's travel inset.
 */
private val thumbRadius: Dp = 12.dp
/**
 * Shrinks the inner thumb disc by 4dp of radius and rounds the label bubble's corners.
 */
private val smallSpacing: Dp = 8.dp
private val thumbElevation: Dp = 8.dp

/**
 * Draws a surface-coloured 24dp circle with a shadow and a smaller coloured disc inside it,
 * leaving a 4dp ring; the disc stays inactive-coloured until the control has a value.
 */
@Composable
private fun SliderThumbView(isEnabled: Boolean) {
    val color = if (isEnabled) {
        AppTheme.palette.activeColor
    } else {
        AppTheme.palette.inactiveColor
    }

    // Shadow clips to CircleShape by default when elevation is above zero, so the background fills
    // a circle rather than a square.
    Box(
        Modifier
            .shadow(
                elevation = thumbElevation,
                shape = CircleShape,
                ambientColor = Color.Transparent
            )
            .size(thumbRadius * 2)
            .background(AppTheme.palette.surfaceColor),
        contentAlignment = Alignment.Center
    ) {
        Canvas(
            Modifier
                .fillMaxSize()
        ) {
            // A radius of 12dp minus 4dp gives an 8dp disc.
            drawCircle(
                color = color,
                radius = (thumbRadius - smallSpacing / 2).toPx()
            )
        }
    }
}

/**
 * Places a value bubble and a rotated-square pointer above the slider thumb; positions use sizes
 * captured in onGloballyPositioned, so the first frame lays out with zero sizes and a later
 * recomposition corrects them.
 */
@Composable
private fun FloatingLabelView(
    unit: SurveyControlIntValueUnit,
    value: Int,
    fraction: Float,
    isEnabled: Boolean
) {
    val localDensity = LocalDensity.current

    // Sizes
    val totalWidth = remember { mutableStateOf(0.dp) }
    // Measured width of the bubble, used to clamp it within the row.
    val labelSize = remember { mutableStateOf(0.dp) }
    // Half the measured pointer width; the pointer box is 16dp, so this settles at 8dp.
    val triangleOffset: MutableState<Dp> = remember { mutableStateOf(0.dp) }
    // (24dp - 24dp) / 2 = 0dp until the triangle is measured. After that it is (24dp - triangle width) / 2.
    val thumbXOffset: MutableState<Dp> = remember {
        mutableStateOf(
            (thumbRadius * 2 - thumbRadius * 2) / 2
        )
    }

    // Compute progress point and limit the label X position
    val unprocessedThumbXOffset = (totalWidth.value - thumbRadius * 2) * fraction
    // Left edge for the pointer is thumb travel plus the inset; with a 300dp row, fraction 0.5 and
    // a 4dp inset this is 138 + 4 = 142dp.
    val midThumbX = thumbXOffset.value + unprocessedThumbXOffset
    val midLabelX = midThumbX + triangleOffset.value / 2
    // Pins the bubble to the left inset when its centre would fall within half its width of the
    // start, pins it right near the end, otherwise centres it on midLabelX; with midLabelX 146dp
    // and a 60dp bubble in 300dp, neither bound applies and it starts at 116dp.
    val actualLabelX =
        if (midLabelX - thumbXOffset.value < labelSize.value / 2) {
            thumbXOffset.value
        } else if (midLabelX - thumbXOffset.value > totalWidth.value - labelSize.value / 2) {
            thumbXOffset.value + (totalWidth.value - labelSize.value)
        } else {
            midLabelX - labelSize.value / 2
        }

    // Colors
    val labelBoxColor: Color = if (isEnabled) {
        AppTheme.palette.accentColor
    } else {
        AppTheme.palette.inactiveColor
    }
    // The pointer shares the bubble colour so both read as one shape.
    val triangleColor: Color = labelBoxColor

    // Compose
    Box(
        Modifier
            .fillMaxWidth()
            .onGloballyPositioned {
                totalWidth.value = with(localDensity) { it.size.width.toDp() }
                // Recomputed on every layout from the latest triangleOffset; once that is 8dp,
                // this becomes (24 - 16) / 2 = 4dp.
                thumbXOffset.value = (thumbRadius * 2 - triangleOffset.value * 2) / 2
            },
        contentAlignment = Alignment.BottomStart
    ) {
        // Declared first so the bubble, added after it in the same Box, draws on top; both align
        // to the bottom start.
        Box(
            Modifier
                .padding(3.dp)
                .offset(
                    x = midThumbX
                )
                .rotate(45F) // show square rotated 45 degrees for triangle shape
                .size(16.dp)
                .background(
                    triangleColor,
                    RoundedCornerShape(2.dp)
                )
                .onGloballyPositioned {
                    // Written after layout, which triggers recomposition with the pointer's real
                    // half-width.
                    triangleOffset.value =
                        with(localDensity) { it.size.width.toDp() }
                            .div(2F)
                }
        )

        Column(
            Modifier
                .offset(
                    x = actualLabelX
                )
                .padding(bottom = 5.dp)
                .wrapContentSize()
                .background(
                    labelBoxColor,
                    RoundedCornerShape(smallSpacing)
                )
                .onGloballyPositioned {
                    // Measured before the inner padding in the chain, so the width includes that
                    // padding along with the background.
                    labelSize.value =
                        with(localDensity) { it.size.width.toDp() }
                }
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Text
            val valueText =
                if (unit == SurveyControlIntValueUnit.Amount) {
                    // Amount values go through the dollar format resource; other units show the
                    // bare number.
                    stringResource(R.string.dollar_format_string, value.toString())
                } else {
                    "$value"
                }

            Text(
                valueText,
                color = AppTheme.palette.surfaceColor,
                style = AppTheme.typography.labelStyle
            )

            // Unit text, shown under the value
            val unitStr = when (unit) {
                // Unknown gives an empty string, which the check below uses to skip the unit line.
                SurveyControlIntValueUnit.Unknown -> ""
                // The plural form follows the current value.
                SurveyControlIntValueUnit.Units -> pluralStringResource(
                    R.plurals.surveys_unit_count,
                    value
                )
                SurveyControlIntValueUnit.Gallon -> pluralStringResource(
                    R.plurals.surveys_gallon_count,
                    value
                )
                SurveyControlIntValueUnit.Amount -> stringResource(R.string.surveys_amount)
            }
            if (unitStr.isNotEmpty()) {
                Text(
                    unitStr,
                    color = AppTheme.palette.surfaceColor,
                    style = AppTheme.typography.unitStyle
                )
            }
        }
    }
}

/**
 * An integer survey slider wired into SurveysControlBaseView, which supplies the submit button;
 * index and the animation and offset states pass straight through.
 */
@Composable
internal fun SurveysControlSliderView(
    modifier: Modifier,
    stateStorage: SurveysControlsStateStorage,
    index: Int,
    control: SurveyControl.IntValue,
    inProgressState: State<Boolean>,
    isCompletionAnimationInProgressState: State<Boolean>,
    submitButtonYCenterOffsetMutableState: MutableState<Float>,
    onSubmit: (Int) -> Unit
) {
    // Range
    val valueRange = (control.min.toFloat()..control.max.toFloat())
    // A stored answer for this control id restores both the slider position and the enabled state;
    // null means unanswered.
    val stateValue = stateStorage.intValues[control.id]

    // Slider data
    val selectedValue = remember {
        // Float state that drives the Slider; after any change it holds a whole number because
        // changes are rounded first.
        mutableFloatStateOf(
            stateValue?.toFloat() ?: valueRange.start
        )
    }

    val returnedSelectedValue = remember {
        // Int copy of the same value, read by the label and by submit.
        mutableIntStateOf(
            stateValue ?: valueRange.start.roundToInt()
        )
    }

    // Enabled
    val isEnabled = remember {
        // Starts true only when a stored answer exists; drives showSubmitButton and the thumb and
        // label colours.
        mutableStateOf(
            stateValue != null
        )
    }

    // Remembered per onSubmit and reads returnedSelectedValue at call time, so it submits the
    // latest value without being recreated.
    val onSubmitLocal: () -> Unit = remember(onSubmit) { { onSubmit(returnedSelectedValue.intValue) } }

    SurveysControlBaseView(
        modifier = modifier,
        index = index,
        inProgressState = inProgressState,
        isCompletionAnimationInProgressState = isCompletionAnimationInProgressState,
        submitButtonYCenterOffsetMutableState = submitButtonYCenterOffsetMutableState,
        showSubmitButton = isEnabled.value,
        onSubmit = onSubmitLocal
    ) {
        // For a range 0..12, 12 / 5 = 2.4 truncates to 2, minus 1 gives one step, so the slider
        // snaps to 0, 6 and 12; any range narrower than 10 yields zero steps and only the two
        // ends.
        Box(Modifier.wrapContentSize()) {
            // steps is (max - min) / 5 - 1 intermediate stops. With 0..100 that gives 19 steps and 21
            // positions, and each value is rounded to an Int on change.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Dynamic label
                FloatingLabelView(
                    unit = control.unitOfMeasure,
                    value = returnedSelectedValue.value,
                    fraction = (selectedValue.floatValue.minus(valueRange.start)).div(
                        (valueRange.endInclusive.minus(
                            valueRange.start
                        ))
                    ),
                    isEnabled = isEnabled.value
                )

                // Slider
                Slider(
                    value = selectedValue.floatValue,
                    onValueChange = { updatedValue ->
                        val capturedIntValue = updatedValue.roundToInt()

                        selectedValue.floatValue = capturedIntValue.toFloat()
                        returnedSelectedValue.value = capturedIntValue

                        if (isEnabled.value) {
                            // Storage is written only while already enabled, so the first change
                            // just enables the control, and values reach storage from the next
                            // change on.
                            stateStorage.intValues[control.id] = capturedIntValue
                        }

                        if (!isEnabled.value) {
                            // Enabling here shows the submit button and switches the thumb and
                            // label to active colours.
                            isEnabled.value = true
                        }
                    },
                    valueRange = valueRange.start..valueRange.endInclusive,
                    steps = (((valueRange.endInclusive - valueRange.start) / 5).toInt() - 1).coerceAtLeast(0),
                    colors = SliderDefaults.colors(
                        // Thumb
                        thumbColor = AppTheme.palette.activeColor,
                        disabledThumbColor = AppTheme.palette.inactiveColor,

                        // Steps
                        activeTickColor = AppTheme.palette.surfaceColor,
                        inactiveTickColor = AppTheme.palette.surfaceColor,
                        disabledInactiveTickColor = AppTheme.palette.inactiveColor,

                        // Tracks
                        activeTrackColor = AppTheme.palette.activeColor,
                        inactiveTrackColor = AppTheme.palette.inactiveColor,
                        disabledInactiveTrackColor = AppTheme.palette.inactiveColor
                    ),
                    thumb = {
                        // Thumb
                        SliderThumbView(isEnabled = isEnabled.value)
                    }
                )
            }
        }
    }
}

/*
 * Turns each slider value change into optional haptic feedback plus stored state. Feedback is
 * decided by comparing the rounded value with the previous one still held in intState, before the
 * same rounded value overwrites it there and in the shared storage under the control's id.
 */
package com.fenbenix.chevron.feature.surveys

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.fenbenix.chevron.model.survey.SurveyControl
import kotlin.math.roundToInt
import kotlin.ranges.ClosedFloatingPointRange

/**
 * Slider value-change handler: gives haptic feedback at the range ends and on step marks,
 * then stores the rounded value in the slider state and in [stateStorage].
 */
internal class SurveysSliderChangeHandler(
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val intState: MutableIntState,
    private val floatState: MutableFloatState,
    private val touchedState: MutableState<Boolean>,
    private val stateStorage: SurveysControlsStateStorage,
    private val control: SurveyControl.IntValue,
    private val view: View,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        val valInt = value.roundToInt()
        // Ranges ending at or below 10 give feedback on every integer; larger ones only on
        // multiples of 10, so 0..100 ticks at 10, 20 and so on.
        val steps = if (valueRange.endInclusive <= 10f) 1 else 10
        when {
            // An empty range gives feedback on every change.
            valueRange.isEmpty() ->
                view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)

            value == valueRange.start || value == valueRange.endInclusive ->
                view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)

            // This comparison must run before intState is overwritten below, or it would never see
            // a changed value.
            valInt != intState.intValue && valInt % steps == 0 -> {
                view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            }
        }
        intState.intValue = valInt
        floatState.floatValue = value
        touchedState.value = true
        stateStorage.intValues[control.id] = valInt
    }
}

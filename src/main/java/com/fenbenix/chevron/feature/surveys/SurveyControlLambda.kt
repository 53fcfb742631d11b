/*
 * Builds the composable content for survey answer controls as lambdas that callers create once and
 * invoke later. Two overloads return content that takes a submitted flag, which disables input and
 * dims the value label once the answer is locked. One draws a slider with a value label, and the
 * other draws a numeric text field. The third overload switches on the survey's control kind and
 * shows the matching control view. It wraps `onAnswer` in a `SurveysAnswerMapper` that is
 * remembered for each `onAnswer` and survey pair. The caller owns every state holder; these
 * lambdas read them for display and pass them unchanged to the change handlers.
 */
package com.fenbenix.chevron.feature.surveys

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenbenix.chevron.model.survey.Survey
import com.fenbenix.chevron.model.survey.SurveyControl
import com.fenbenix.chevron.model.survey.SurveyControlIntValueType
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.textFieldColors

// Content blocks of the survey control views: slider, numeric text field and the per-control section.
internal object SurveyControlLambda {

    // Slider with its value label; the parameter tells whether the control is locked.
    internal operator fun invoke(
        control: SurveyControl.IntValue,
        valueState: MutableIntState,
        range: ClosedFloatingPointRange<Float>,
        sliderState: MutableFloatState,
        controlsStorage: SurveysControlsStateStorage,
        textState: MutableState<TextFieldValue>
    ): @Composable (Boolean) -> Unit = { isSubmitted ->
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)
        ) {
            // Work in range-relative terms so the label position does not depend on where the
            // range begins.
            val start = range.start
            // A zero length means the range is a single point, such as 5f..5f, which the next call
            // guards against.
            val length = range.endInclusive - start
            // The third argument is the thumb's fraction along the track. For a range of 0f..10f
            // with the slider at 2.5f, it is (2.5 − 0) / 10 = 0.25. A zero-length range gives 0f
            // instead of dividing by zero. The clamp keeps out-of-range slider values between 0
            // and 1.
            SurveysSliderValueLabel(
                control.unitOfMeasure,
                valueState.intValue,
                (if (length == 0f) 0f else (sliderState.floatValue - start) / length).coerceIn(0f, 1f),
                !isSubmitted
            )
            // This single colour set goes both to the slider and to the custom track, so the track
            // matches the slider. Ticks use the same colour whether enabled or not, and the
            // inactive track looks the same in both states.
            val colors = SliderDefaults.colors(
                activeTrackColor = AppTheme.colors.sliderActiveTrack,
                activeTickColor = AppTheme.colors.sliderTick,
                inactiveTrackColor = AppTheme.colors.sliderInactiveTrack,
                inactiveTickColor = AppTheme.colors.sliderTick,
                disabledActiveTrackColor = AppTheme.colors.sliderDisabledActiveTrack,
                disabledActiveTickColor = AppTheme.colors.sliderTick,
                disabledInactiveTrackColor = AppTheme.colors.sliderInactiveTrack,
                disabledInactiveTickColor = AppTheme.colors.sliderTick
            )
            // The host view is read here because both the change handler and the finish action
            // need it, and the finish action is remembered per view.
            val view = LocalView.current
            // The slider shows `sliderState`. Moving it goes through the remembered handler, which
            // also receives the value, text and storage holders. Lifting the finger runs the click
            // action.
            Slider(
                value = sliderState.floatValue,
                onValueChange = remember(range, view, controlsStorage, control) {
                    // The handler is rebuilt only when the range, view, storage or control
                    // changes, so ordinary recompositions reuse one instance. The state holders
                    // are passed as objects, so the handler always works on the current values.
                    SurveysSliderChangeHandler(range, valueState, sliderState, textState, controlsStorage, control, view)
                },
                modifier = Modifier.fillMaxWidth().offset(y = (-6).dp),
                enabled = !isSubmitted,
                onValueChangeFinished = remember(view) { SurveysClickAction(view, 0) },
                colors = colors,
                // one step per whole number inside the range
                steps = (range.endInclusive - range.start - 1).toInt().coerceAtLeast(0),
                thumb = { SurveysSliderTicksContent(isSubmitted) },
                track = { SurveysSliderTrackContent(colors) },
                valueRange = range
            )
        }
    }

    // Numeric text field; the parameter tells whether the control is locked.
    internal operator fun invoke(
        focusRequester: FocusRequester,
        textState: MutableState<TextFieldValue>,
        isErrorState: State<Boolean>,
        controlsStorage: SurveysControlsStateStorage,
        control: SurveyControl.IntValue,
        valueState: MutableIntState
    ): @Composable (Boolean) -> Unit = { isSubmitted ->
        OutlinedTextField(
            value = textState.value,
            onValueChange = remember(controlsStorage, control) {
                // This is kept across recompositions and rebuilt only when the storage or control
                // changes. The value and text holders are handed over as objects rather than
                // snapshots, so the text field's edits reach the same state that the supporting
                // text and the value label read.
                androidx.compose.foundation.lazy.layout.vxCgxol4ttpUmNTbK(12, valueState, controlsStorage, control, textState)
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).focusRequester(focusRequester),
            enabled = !isSubmitted,
            readOnly = false,
            textStyle = AppTheme.typography.inputText.copy(fontSize = 24.sp),
            label = { SurveysTextFieldLabel(control) },
            supportingText = { SurveysTextFieldSupportingText(isErrorState, valueState, control) },
            isError = isErrorState.value,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = textFieldColors()
        )
    }

    // Picks the view that matches the survey's control.
    internal operator fun invoke(
        survey: Survey,
        controlsStorage: SurveysControlsStateStorage,
        valueState: State<Boolean>,
        textState: MutableState<TextFieldValue>,
        responseState: MutableFloatState,
        onAnswer: (SurveyAnswer) -> Unit
    ): @Composable AnimatedVisibilityScope.() -> Unit = {
        when (val control = survey.control) {
            is SurveyControl.IntValue -> {
                // Each integer control type gets its own view. An unknown type draws nothing.
                when (control.type) {
                    SurveyControlIntValueType.Slider -> {
                        // The slider variant receives the same caller-owned state holders as the
                        // other views. Its answer callback is remembered per `onAnswer` and
                        // survey, so a new survey builds a new mapper.
                        SurveysControlSliderView(
                            modifier = Modifier.padding(top = 12.dp),
                            controlsStorage = controlsStorage,
                            points = survey.points,
                            control = control,
                            valueState = valueState,
                            textState = textState,
                            responseState = responseState,
                            onAnswer = remember(onAnswer, survey) { SurveysAnswerMapper(onAnswer, survey, 1) }
                        )
                    }
                    // The text-field variant takes the same arguments as the slider branch apart
                    // from the mapper's integer.
                    SurveyControlIntValueType.InputField -> {
                        // The mapper is remembered per `onAnswer` and survey, as in the slider
                        // branch.
                        SurveysControlTextFieldView(
                            modifier = Modifier.padding(top = 12.dp),
                            controlsStorage = controlsStorage,
                            points = survey.points,
                            control = control,
                            valueState = valueState,
                            textState = textState,
                            responseState = responseState,
                            onAnswer = remember(onAnswer, survey) { SurveysAnswerMapper(onAnswer, survey, 2) }
                        )
                    }
                    // An unknown integer type leaves this area empty rather than failing.
                    SurveyControlIntValueType.Unknown -> Unit
                }
            }
            is SurveyControl.Selector -> {
                // `singleSelectionOnly` chooses between the single-choice and multi-choice
                // selector views.
                if (control.singleSelectionOnly) {
                    // This is the single-choice selector. It gets the shared holders and its own
                    // remembered mapper.
                    SurveysControlSelectorView(
                        modifier = Modifier.padding(top = 12.dp),
                        controlsStorage = controlsStorage,
                        points = survey.points,
                        control = control,
                        valueState = valueState,
                        textState = textState,
                        responseState = responseState,
                        onAnswer = remember(onAnswer, survey) { SurveysAnswerMapper(onAnswer, survey, 3) }
                    )
                } else {
                    // This is the multi-choice selector, used whenever single selection is not
                    // required.
                    SurveysControlMultiSelectorView(
                        modifier = Modifier.padding(top = 12.dp),
                        controlsStorage = controlsStorage,
                        points = survey.points,
                        control = control,
                        valueState = valueState,
                        textState = textState,
                        responseState = responseState,
                        onAnswer = remember(onAnswer, survey) { SurveysAnswerMapper(onAnswer, survey, 0) }
                    )
                }
            }
            // An unknown control kind renders nothing inside the animated content.
            SurveyControl.Unknown -> Unit
        }
    }
}

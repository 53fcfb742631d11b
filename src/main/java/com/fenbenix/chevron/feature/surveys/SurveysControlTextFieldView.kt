/*
 * Draws a whole-number survey question as a digits-only text field, followed by a unit label and
 * an inline range error. Typed input goes three ways: the shared SurveysControlsStateStorage keeps
 * the parsed Int or null, a local int state keeps the parsed value with a sentinel, and a local
 * text state keeps what is displayed. Derived states compare the parsed value with the control's
 * min..max range. That comparison decides whether SurveysControlBaseView shows the submit button
 * and whether the error row appears. Two one-time effects focus the field and place the cursor
 * after any restored text.
 */
package com.fenbenix.chevron.feature.surveys

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.chevron.extramile.R
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.fenbenix.chevron.model.survey.SurveyControl
import com.fenbenix.chevron.model.survey.SurveyControlIntValueUnit
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer
import kotlinx.coroutines.delay

@Composable
internal fun SurveysControlTextFieldView(
    modifier: Modifier = Modifier,
    stateStorage: SurveysControlsStateStorage,
    index: Int,
    control: SurveyControl.IntValue,
    inProgressState: State<Boolean>,
    isCompletionAnimationInProgressState: State<Boolean>,
    submitButtonYCenterOffsetMutableState: MutableState<Float>,
    onSubmit: (Int) -> Unit,
) {
    // Restores a previously stored value so the field reopens with it. A missing or null entry
    // gives empty text.
    val textState = remember {
        mutableStateOf(TextFieldValue(stateStorage.intValues[control.id]?.toString() ?: ""))
    }

    // Int.MIN_VALUE stands for an empty or non-numeric input
    val unboundedIntState = remember {
        mutableIntStateOf(textState.value.text.toIntOrNull() ?: Int.MIN_VALUE)
    }

    // derivedStateOf triggers recomposition only when the result flips. For example, with a range
    // of 1..10, typing "12" gives 12, which is outside the range, so the submit button hides.
    // Empty text maps to Int.MIN_VALUE, which falls outside any range whose min is above that
    // value.
    val isSubmissionEnabled = remember {
        derivedStateOf {
            (control.min..control.max).contains(unboundedIntState.intValue)
        }
    }

    // The error needs non-empty text, so a cleared field hides the submit button without showing
    // the warning.
    val textFieldError = remember {
        derivedStateOf {
            textState.value.text.isNotEmpty() && !isSubmissionEnabled.value
        }
    }

    val focusRequester = remember { FocusRequester() }

    // Reads the int state at call time, so it always sends the value typed last.
    val onSubmit: () -> Unit = remember(onSubmit) {
        {
            onSubmit(unboundedIntState.intValue)
        }
    }

    SurveysControlBaseView(
        modifier = modifier,
        index = index,
        inProgressState = inProgressState,
        isCompletionAnimationInProgressState = isCompletionAnimationInProgressState,
        submitButtonYCenterOffsetMutableState = submitButtonYCenterOffsetMutableState,
        showSubmitButton = isSubmissionEnabled.value,
        onSubmit = onSubmit,
        control = {
            ProvideTextStyle(
                value = LocalTextStyle.current.copy(
                    color = AppTheme.palette.text,
                    fontSize = 16.sp,
                    lineHeight = 24.sp
                )
            ) {
                Column {
                    // An edit is accepted only when every character is a digit, so a minus sign,
                    // decimal point or space is dropped and the field keeps its old text. Empty
                    // text passes all(), so clearing is allowed. A digit string too long for Int
                    // parses to null and then counts as out of range.
                    BasicTextField(
                        value = textState.value,
                        onValueChange = { newValue ->
                            if (newValue.text.all { it.isDigit() }) {
                                // Storage and the int state are updated before the displayed text,
                                // so the derived states and the shared map agree with the new
                                // text.
                                stateStorage.intValues[control.id] = newValue.text.toIntOrNull()
                                unboundedIntState.intValue = newValue.text.toIntOrNull() ?: Int.MIN_VALUE

                                textState.value = newValue
                            }
                        },
                        keyboardOptions = KeyboardOptions(
                            autoCorrectEnabled = false,
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        textStyle = LocalTextStyle.current,
                        decorationBox = { innerTextField ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .filledContainer(
                                        color = AppTheme.palette.secondarySurface,
                                    )
                                    .padding(16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Box(
                                    modifier = Modifier.weight(1f),
                                ) {

                                    innerTextField()
                                }

                                // The unit label's plural form follows the parsed value. Unknown
                                // shows no label. The label dims to 60% opacity while the field is
                                // empty.
                                Text(
                                    text = when (control.unitOfMeasure) {
                                        SurveyControlIntValueUnit.Unknown -> ""
                                        SurveyControlIntValueUnit.Units -> pluralStringResource(R.plurals.surveys_unit_count, unboundedIntState.intValue)
                                        SurveyControlIntValueUnit.Gallon -> pluralStringResource(R.plurals.surveys_gallon_count, unboundedIntState.intValue)
                                        SurveyControlIntValueUnit.Amount -> stringResource(R.string.surveys_amount)
                                    },
                                    color = AppTheme.palette.neutralText,
                                    style = AppTheme.typography.labelMedium,
                                    modifier = Modifier.alpha(
                                        if (textState.value.text.isNotEmpty())
                                            1f
                                        else 0.6f
                                    )
                                )
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester),
                        enabled = !stateStorage.completedStates.getOrDefault(control.id, false)
                    )

                    // The message text is hard-coded rather than taken from resources.
                    if (textFieldError.value) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            modifier = Modifier.padding(top = 16.dp)
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_exclamationmark_triangle),
                                contentDescription = null,
                                tint = AppTheme.palette.error,
                                modifier = Modifier.size(16.dp)
                            )

                            Text(
                                text = "Not in the valid range.",
                                color = AppTheme.palette.error,
                                style = AppTheme.typography.bodySmall,
                            )
                        }
                    }
                }
            }
        }
    )

    // Runs once when the control enters composition. It waits 100 ms, then asks for focus so the
    // keyboard can open.
    LaunchedEffect(Unit) {
        delay(100)
        focusRequester.requestFocus()
    }

    // TextFieldValue(String) starts with the cursor at position 0. This one-time effect moves it
    // after restored text, so "42" gets a selection of (2, 2). Empty text is left as it is.
    LaunchedEffect(Unit) {
        textState.value = textState.value.let {
            if (it.text.isNotEmpty()) {
                it.copy(selection = TextRange(it.text.length, it.text.length))
            } else {
                it
            }
        }
    }
}

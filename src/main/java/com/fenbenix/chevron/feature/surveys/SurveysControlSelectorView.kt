/*
 * Draws a single-choice survey question as a list of tappable rows and submits the chosen option
 * through SurveysControlBaseView. The current choice lives in a local Compose state, seeded once
 * from the shared SurveysControlsStateStorage. The submit button appears only after an option is
 * picked. Rows lock once the storage marks this control's id as completed.
 */
package com.fenbenix.chevron.feature.surveys

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.model.survey.SurveyControl
import com.fenbenix.chevron.model.survey.SurveySelectorOption
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.CheckboxRound
import com.fenbenix.chevron.utils.compose.CheckboxRoundStyle
import com.fenbenix.chevron.utils.compose.filledContainer

@Composable
internal fun SurveysControlSelectorView(
    modifier: Modifier = Modifier,
    stateStorage: SurveysControlsStateStorage,
    index: Int,
    control: SurveyControl.Selector,
    inProgressState: State<Boolean>,
    isCompletionAnimationInProgressState: State<Boolean>,
    submitButtonYCenterOffsetMutableState: MutableState<Float>,
    onSubmit: (SurveySelectorOption) -> Unit,
) {
    // The state is seeded with the stored option only on first composition, because remember has
    // no keys. Tapping a row updates only this local state, not stateStorage.selectorOptions.
    val selectedOptionState = remember { mutableStateOf(stateStorage.selectorOptions[control.id]) }

    val isSubmissionEnabled = selectedOptionState.value != null

    // The wrapper reads selectedOptionState when it is invoked, so it submits the latest choice.
    // It is rebuilt only when the caller passes a new onSubmit, and it does nothing while no
    // option is selected.
    val onSubmit: () -> Unit = remember(onSubmit) {
        {
            selectedOptionState.value?.let { onSubmit(it) }
        }
    }

    return SurveysControlBaseView(
        modifier = modifier,
        index = index,
        inProgressState = inProgressState,
        isCompletionAnimationInProgressState = isCompletionAnimationInProgressState,
        submitButtonYCenterOffsetMutableState = submitButtonYCenterOffsetMutableState,
        showSubmitButton = isSubmissionEnabled,
        onSubmit = onSubmit,
        control = {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {

                // A row shows as checked when its option equals the current selection.
                // getOrDefault treats a control with no completed entry as still editable.
                control.options.forEach { option ->
                    SelectionView(
                        option = option,
                        checked = option == selectedOptionState.value,
                        enabled = !stateStorage.completedStates.getOrDefault(control.id, false)
                    ) {
                        selectedOptionState.value = option
                    }
                }
            }
        })
}

@Composable
private fun SelectionView(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    option: SurveySelectorOption,
    checked: Boolean,
    onClick: () -> Unit,
) {
    // clickable comes after filledContainer and before padding, so the whole filled row, padding
    // included, reacts to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .filledContainer(
                color = AppTheme.palette.surface,
            )
            .clickable(enabled = enabled, onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        CheckboxRound(checked = checked, style = CheckboxRoundStyle.Dot)

        Text(
            text = option.label,
            color = AppTheme.palette.text,
            style = AppTheme.typography.bodyMedium
        )
    }
}

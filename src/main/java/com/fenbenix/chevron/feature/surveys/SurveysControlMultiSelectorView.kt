/*
 * Renders a multi-choice survey question. Each option of a selector control is a full-width
 * tappable row with a round checkbox, and the submit button appears only while at least one option
 * is chosen. Selections live in a snapshot state list that survives recomposition. The list is
 * seeded from at most one option stored for the control's id. Enabling, button positioning and
 * submitting come from SurveysControlBaseView, which hands the current list to onSubmit.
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
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.model.survey.SurveyControl
import com.fenbenix.chevron.model.survey.SurveySelectorOption
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.CheckboxRound
import com.fenbenix.chevron.utils.compose.filledContainer

@Composable
internal fun SurveysControlMultiSelectorView(
    modifier: Modifier,
    stateStorage: SurveysControlsStateStorage,
    index: Int,
    control: SurveyControl.Selector,
    inProgressState: State<Boolean>,
    isCompletionAnimationInProgressState: State<Boolean>,
    submitButtonYCenterOffsetMutableState: MutableState<Float>,
    onSubmit: (List<SurveySelectorOption>) -> Unit
) {
    // remember has no keys, so the storage is read only on first composition. Later changes to
    // that entry do not reset the selection, and this view never writes to the storage.
    val selectedOptions = remember {
        // listOfNotNull turns a missing entry into an empty list, so the spread yields zero or one
        // initial items.
        mutableStateListOf(
            *listOfNotNull(stateStorage.selectorOptions[control.id]).toTypedArray()
        )
    }

    // Reading the state list subscribes this composable to it, so adding the first option shows
    // the button and removing the last one hides it.
    val isButtonVisible = selectedOptions.isNotEmpty()

    // onSubmit receives the state list itself, with the seeded option first and later picks in the
    // order they were tapped.
    SurveysControlBaseView(
        modifier = modifier,
        index = index,
        inProgressState = inProgressState,
        isCompletionAnimationInProgressState = isCompletionAnimationInProgressState,
        submitButtonYCenterOffsetMutableState = submitButtonYCenterOffsetMutableState,
        showSubmitButton = isButtonVisible,
        onSubmit = { onSubmit(selectedOptions) }
    ) { isControlEnabled ->
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            for (current in control.options) {
                // Membership uses SurveySelectorOption equality, so an option equal to the stored
                // one shows as checked.
                val optionSelected = selectedOptions.contains(current)
                SelectionView(
                    enabled = isControlEnabled,
                    option = current,
                    checked = optionSelected
                ) {
                    // Each tap toggles the option. For example, with [A] selected, tapping B gives
                    // [A, B], and tapping A then gives [B].
                    if (optionSelected) {
                        selectedOptions.remove(current)
                    } else {
                        selectedOptions.add(current)
                    }
                }
            }
        }
    }
}

/**
 * Draws one option row. The whole filled row is the tap target, and when the row is disabled, taps
 * are ignored while the checkbox still shows its state.
 */
@Composable
private fun SelectionView(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    option: SurveySelectorOption,
    checked: Boolean,
    onClick: () -> Unit
) {
    // clickable comes before the Row's 16 dp padding, so the touch area includes that padding
    // around the checkbox and label.
    val selectionModifier =
        modifier
            .fillMaxWidth()
            .filledContainer(color = AppTheme.palette.surface)
            .clickable(enabled, onClick = onClick)
    Row(
        modifier = selectionModifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // No callback is passed to the checkbox here, so toggling goes through the row's click
        // handler.
        CheckboxRound(checked = checked)
        Text(
            text = option.label,
            modifier = Modifier,
            color = AppTheme.palette.text,
            style = AppTheme.typography.bodyMedium
        )
    }
}

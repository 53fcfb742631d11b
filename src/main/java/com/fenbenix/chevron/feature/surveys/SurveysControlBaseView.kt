/*
 * Lays out one survey control above an optional submit button in a top-aligned column. One enabled
 * flag, derived from two shared boolean states, governs both parts. The control body is a
 * composable slot that receives that flag, so each caller draws its own inputs while sharing the
 * same lock. While shown, the button writes its vertical center into a MutableState that the
 * caller owns, so other elements can be placed relative to it.
 */
package com.fenbenix.chevron.feature.surveys

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.primaryButtonResource

/**
 * Container view that holds content for control and also holds submit button
 */
@Composable
fun SurveysControlBaseView(
    modifier: Modifier,
    index: Int,
    inProgressState: State<Boolean>,
    isCompletionAnimationInProgressState: State<Boolean>,
    @SuppressLint("UnusedMutableState") submitButtonYCenterOffsetMutableState: MutableState<Float>,
    showSubmitButton: Boolean,
    onSubmit: () -> Unit,
    control: @Composable (Boolean) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // The control and the submit button are disabled while a submit or the completion
        // animation runs.
        val isControlEnabled = !(inProgressState.value || isCompletionAnimationInProgressState.value)
        // The slot is composed first, so it sits above the button, and it receives the same flag
        // that enables the button.
        control(isControlEnabled)

        // Button view
        if (showSubmitButton) {
            val submitButtonModifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
            // onGloballyPositioned runs after layout, and runs again whenever the button moves on
            // screen, so the stored offset stays current.
            primaryButtonResource(
                modifier = submitButtonModifier
                    .onGloballyPositioned {
                        val positionY = it.positionInParent().y
                        val height = it.size.height
                        // The center is in the parent column's coordinates. For example, y = 400
                        // px and height 120 px store 400 + 60 = 460. Float division keeps odd
                        // heights exact, so a height of 121 stores 460.5.
                        submitButtonYCenterOffsetMutableState.value = positionY + (height / 2f)
                    },
                textRes = R.string.surveys_submit,
                enabled = isControlEnabled,
                onClick = { onSubmit() }
            )
        }
    }
}

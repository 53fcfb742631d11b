/*
 * Renders a selector's options as a vertical list of selectable rows. It reads the current choice
 * from a state holder supplied by the caller. Each row gets a remembered click handler that
 * captures that state, the option, the storage and the selector. The same class serves both
 * selector kinds, chosen by lambdaId. The disabled flag passed at call time turns every row off.
 */
package com.fenbenix.chevron.feature.surveys

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FourCapturedNoArgLambdas
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenbenix.chevron.model.survey.SurveyControl
import com.fenbenix.chevron.model.survey.SurveySelectorOption

// lambdaId 0 renders the options of a multi-selector, any other id those of a single selector.
class SurveysControlContentLambda(
    val selector: SurveyControl.Selector,
    val stateHolder: Any?,
    val storage: SurveysControlsStateStorage,
    val lambdaId: Int,
) : Function3<Boolean, Composer, Int, Unit> {

    override operator fun invoke(isDisabled: Boolean, composer: Composer, changed: Int) {
        when (lambdaId) {
            0 -> {
                // stateHolder must be a SnapshotStateList here or the cast throws; the element
                // type is not checked at runtime.
                @Suppress("UNCHECKED_CAST")
                val selectedOptions = stateHolder as SnapshotStateList<SurveySelectorOption>
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Rows follow the order of selector.options. A row is marked selected if any
                    // equal entry is in the list, so with options A, B, C and a selection of B
                    // only the B row shows as selected.
                    selector.options.forEach { option ->
                        val isSelected = selectedOptions.any { it == option }
                        MultiSelectionView(
                            modifier = null,
                            isEnabled = !isDisabled,
                            option = option,
                            isSelected = isSelected,
                            onClick = remember(option, storage, selector) {
                                    // remember is keyed on option, storage and selector, so the
                                    // handler is rebuilt only when one of these changes between
                                    // recompositions.
                                    FourCapturedNoArgLambdas(
                                        7,
                                        selectedOptions,
                                        option,
                                        storage,
                                        selector
                                    )
                                }
                        )
                    }
                }
            }
            else -> {
                // Single selection keeps at most one option in a MutableState; a null value leaves
                // every row unselected.
                @Suppress("UNCHECKED_CAST")
                val selectedState = stateHolder as MutableState<SurveySelectorOption?>
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    selector.options.forEach { option ->
                        val isSelected = selectedState.value == option
                        SelectionView(
                            modifier = null,
                            isEnabled = !isDisabled,
                            option = option,
                            isSelected = isSelected,
                            onClick = remember(option, storage, selector) {
                                    // Uses the same remember keys as the multi-selection handler.
                                    // It differs only in its first argument and in capturing the
                                    // MutableState instead of the list.
                                    FourCapturedNoArgLambdas(
                                        8,
                                        selectedState,
                                        option,
                                        storage,
                                        selector
                                    )
                                }
                        )
                    }
                }
            }
        }
    }
}

/*
 * Derives the sheet's layout heights and visibility flags from a Material3 SheetState, the
 * container height and the top system-bar inset. The derived values recompute whenever those
 * inputs or headerHeight change. updateVisibility reads the sheet's current value, so it is rerun
 * after each sheet transition.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.fenbenix.chevron.utils.compose

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenbenix.utils.annotations.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
@Stable
class PartiallyExpandedBottomSheetLayoutState(
    val sheetState: SheetState,
    val insetsState: MutableState<VerticalInsets>,
    val containerHeightState: State<Dp>,
) {
    val headerHeight = mutableStateOf(0.dp)
    /**
     * Expanded keeps 90% of the container and drops the header: with a 800dp container, a 100dp
     * header and a 24dp inset, the result is 676dp when collapsed and 696dp when expanded.
     */
    var peekHeight = derivedStateOf {
        val densityMultiplier = if (sheetState.currentValue == SheetValue.Expanded) 0.9f else 1f
        val headerHeightDp = if (sheetState.currentValue == SheetValue.Expanded) 0.dp else headerHeight.value

        (containerHeightState.value * densityMultiplier) - headerHeightDp - insetsState.value.top
    }

    var contentOffset = derivedStateOf {
        val densityMultiplier = if (sheetState.currentValue == SheetValue.Expanded) 0.9f else 1f
        (containerHeightState.value * densityMultiplier) - insetsState.value.top
    }

    /**
     * False as soon as a hide starts, so the content fades out before the sheet finishes hiding.
     */
    var sheetVisible = derivedStateOf {
        sheetState.currentValue != SheetValue.Hidden && sheetState.targetValue != SheetValue.Hidden
    }

    val contentHeight = mutableStateOf(0.dp)
    val shouldShowContent = mutableStateOf(false)


    fun updateVisibility(visible: Boolean) {
        shouldShowContent.value = when {
            // Passes visible through only when the sheet is Expanded and
            // isPartiallyExpandedOrHidden returns false.
            sheetState.currentValue != SheetValue.Expanded || sheetState.isPartiallyExpandedOrHidden() -> false
            else -> visible
        }
    }

}

/*
 * Packs three bottom-sheet readings into one no-argument function picked by caseIndex. The state
 * is read on each invoke, not when the object is built.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.fenbenix.chevron.utils.compose

import androidx.compose.material3.SheetValue

public class BottomSheetOffsetLambda(
  val state: PartiallyExpandedBottomSheetLayoutState,
  val caseIndex: Int,
) : () -> Any? {
  override fun invoke(): Any? =
    when (caseIndex) {
      // Space below the header and top inset, e.g. 800 - 56 - 24 = 720.
      0 ->
        state.containerHeightState.value - state.headerHeight.value - state.insetsState.value.top

      1 -> state.headerHeight.value
      else -> {
        // True unless both checks find the sheet partially expanded or hidden.
        val sheet = state.sheetState
        (sheet.currentValue != SheetValue.PartiallyExpanded && sheet.currentValue != SheetValue.Hidden) ||
          !sheet.isPartiallyExpandedOrHidden()
      }
    }
}

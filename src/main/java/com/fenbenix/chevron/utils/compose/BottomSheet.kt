/*
 * Helpers for Material 3 bottom sheets: a check on where a sheet state is heading, and a
 * drag-handle composable sized by ChevronBottomSheetDefaults. The file-wide opt-in is there
 * because the SheetState API is experimental.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Reads targetValue rather than currentValue, so mid-animation it reports where the sheet is
 * going. It returns false only when the target is Expanded.
 */
fun SheetState.isPartiallyExpandedOrHidden(): Boolean {
    return targetValue == SheetValue.PartiallyExpanded || targetValue == SheetValue.Hidden
}

@Composable
fun BottomSheetDragView(
    modifier: Modifier = Modifier,
    width: Dp = ChevronBottomSheetDefaults.DragHandleWidth,
    height: Dp = ChevronBottomSheetDefaults.DragHandleHeight,
    contentPadding: PaddingValues = ChevronBottomSheetDefaults.DragHandlePadding
) {
    // The outer Box spans the full width and applies the padding (8.dp above and below by
    // default). The fixed 36.dp by 5.dp rounded bar is centered inside it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(contentPadding),
        contentAlignment = Alignment.Center
    ) {
        // The caller's modifier is applied only on the outer Box.
        Box(
            modifier = Modifier
                .size(width, height)
                .background(AppTheme.palette.divider, RoundedCornerShape(8.dp))
        )
    }
}

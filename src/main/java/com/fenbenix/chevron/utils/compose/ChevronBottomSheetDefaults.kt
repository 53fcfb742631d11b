/*
 * Default drag-handle size and padding for BottomSheetDragView. @JvmStatic exposes them to Java as
 * static getters.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object ChevronBottomSheetDefaults {
    @JvmStatic
    val DragHandleWidth = 36.dp
    @JvmStatic
    val DragHandleHeight = 5.dp
    @JvmStatic
    val DragHandlePadding = PaddingValues(vertical = 8.dp)
}

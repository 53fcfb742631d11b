/*
 * Bottom sheet defaults: only the top corners are rounded, and the color is read from the theme's
 * surface during composition.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ChevronEmbeddedModalBottomSheetDefaults {
    val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

    val color: Color
        @Composable get() = AppTheme.palette.surface

}

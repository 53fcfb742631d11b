/*
 * Immutable Compose color set; paramHighlight colors links and highlighted parameters.
 */
package com.fenbenix.utils.ui.compose

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class CoreColors(
    val paramHighlight: Color
)

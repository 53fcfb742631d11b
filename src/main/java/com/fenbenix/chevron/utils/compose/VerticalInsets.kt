/*
 * Pairs top and bottom spacing in dp, marked immutable for Compose.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
data class VerticalInsets(
    val top: Dp,
    val bottom: Dp
)

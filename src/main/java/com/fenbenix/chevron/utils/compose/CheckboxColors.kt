/*
 * Holds the three colors CheckboxRound uses for its outline, fill and check-mark tint.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.ui.graphics.Color

data class CheckboxColors(
    val uncheckedBorderColor: Color,
    val checkedBackgroundColor: Color,
    val checkedIconColor: Color,
)

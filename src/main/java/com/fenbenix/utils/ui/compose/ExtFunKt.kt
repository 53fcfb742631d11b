package com.fenbenix.utils.ui.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * Converts a Compose Color to a hex string format (e.g., "#RRGGBB").
 */
fun Color.toHex(): String =
    "#%06X".format(0xFFFFFF and this.toArgb())

fun colorToHex(color: Color): String = color.toHex()

/*
 * Parses color strings into Compose colors, giving null for null or unparseable input.
 */
package com.fenbenix.utils.ui.compose

import androidx.compose.ui.graphics.Color

fun String?.parseColor(): Color? = this?.let {
    try {
        Color(android.graphics.Color.parseColor(it))
    } catch (e: Throwable) { null }
}

fun parseHexColor(hex: String?): Color? = hex.parseColor()

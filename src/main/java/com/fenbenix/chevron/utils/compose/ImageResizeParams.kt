package com.fenbenix.chevron.utils.compose

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Fills the size into a template image URL: width and height in pixels of the square [size] at
 * the screen's density.
 */
@Composable
fun String.appendImageResizeParams(size: Dp): String {
    val px = with(LocalDensity.current) { size.roundToPx() }.toString()
    return Uri.parse(this).buildUpon()
        .appendQueryParameter("width", px)
        .appendQueryParameter("height", px)
        .build().toString()
}

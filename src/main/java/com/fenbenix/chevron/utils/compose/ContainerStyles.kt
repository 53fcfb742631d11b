/*
 * Reusable Compose styling: top app bar colors taken from AppTheme.palette, and Modifier
 * extensions that border, fill, pad and clip containers with 8 dp rounded corners. Several
 * functions only forward to filledContainer or topAppBarColors, so a change to those two changes
 * every forwarding function too. Functions that read AppTheme.palette are @Composable, so they can
 * only be called from composition.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

@Composable
fun topAppBarColors(): TopAppBarColors {
    return TopAppBarDefaults.topAppBarColors(
        containerColor = AppTheme.palette.surface,
        titleContentColor = AppTheme.palette.onSurface,
        navigationIconContentColor = AppTheme.palette.onSurface,
        actionIconContentColor = AppTheme.palette.onSurface
    )
}

/**
 * The border is drawn first, then the clip applies to everything after it in the chain, so child
 * content stops at the same 8 dp corners.
 */
fun Modifier.borderedContainer(color: Color): Modifier =
    this
        .border(
            BorderStroke(1.dp, color),
            RoundedCornerShape(8.dp)
        )
        .clip(RoundedCornerShape(8.dp))

/**
 * Padding comes before the background, so the 16 dp gap sits outside the gray rounded fill, not
 * inside it.
 */
fun Modifier.composedContainer(): Modifier = composed {
    this
        .padding(16.dp)
        .background(Color.LightGray, RoundedCornerShape(8.dp))
        .clip(RoundedCornerShape(8.dp))
}

fun Modifier.paddedContainer(): Modifier =
    this
        .padding(16.dp)

/**
 * Background and clip use the same 8 dp shape, so the fill and any child content end at the
 * rounded corners.
 */
fun Modifier.filledContainer(color: Color): Modifier =
    this
        .background(
            color,
            RoundedCornerShape(8.dp)
        )
        .clip(RoundedCornerShape(8.dp))

// The container and top bar styles above, under the names some screens use.
fun Modifier.cardContainer(color: Color): Modifier = filledContainer(color)

fun Modifier.sectionContainer(color: Color): Modifier = filledContainer(color)

fun Modifier.menuItemModifier(color: Color): Modifier = filledContainer(color)

@Composable
fun Modifier.containerStyle(color: Color = AppTheme.palette.containerBackground): Modifier = filledContainer(color)

/**
 * The border follows the caller's shape, but nothing is clipped, so content can still draw past
 * that shape.
 */
@Composable
fun Modifier.roundedBorder(shape: Shape): Modifier = border(1.dp, AppTheme.palette.border, shape)

@Composable
fun defaultTopAppBarColors(): TopAppBarColors = topAppBarColors()

@Composable
fun topBarColors(): TopAppBarColors = topAppBarColors()

/*
 * Provides blue highlighting as the default CoreColors, overridable by providing LocalCoreColors.
 */
@file:JvmName("CoreThemeKt")

package com.fenbenix.utils.ui.compose

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

val blueColors = CoreColors(
    Color.Blue
)

/**
 * Static local: changing the provided value recomposes the whole subtree below the provider.
 */
val LocalCoreColors = staticCompositionLocalOf { blueColors }

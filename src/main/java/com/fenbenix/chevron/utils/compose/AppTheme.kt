package com.fenbenix.chevron.utils.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Both getters read the nearest provided composition local, so they work only inside composition.
 */
object AppTheme {
    val typography: AppTypography
        @ReadOnlyComposable @Composable get() = defaultTextFieldContent.current
    val palette: AppPalette
        @ReadOnlyComposable @Composable get() = localPalette.current
}

/*
 * Gives a brand's look to everything composed inside the AppTheme composable. It picks core colors
 * and a palette for the brand and provides them as composition locals, together with a body text
 * style, a shimmer theme and the brand itself. The AppTheme object reads the palette back from
 * localPalette and typography from defaultTextFieldContent. With no AppTheme above, each local
 * falls back to its default.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.utils.ui.compose.LocalCoreColors
import com.valentinilk.shimmer.LocalShimmerTheme

object AppTheme {
    val typography: AppTypography
        @ReadOnlyComposable @Composable get() = defaultTextFieldContent.current
    val palette: AppPalette
        @ReadOnlyComposable @Composable get() = localPalette.current

    // The same two under the names some screens read.
    val colors: AppPalette
        @ReadOnlyComposable @Composable get() = palette
    val color: AppPalette
        @ReadOnlyComposable @Composable get() = palette
    val text: AppTypography
        @ReadOnlyComposable @Composable get() = typography
    val typo: AppTypography
        @ReadOnlyComposable @Composable get() = typography
}

/**
 * A static local, so providing a different brand recomposes the whole subtree under the provider
 * rather than only the places that read it.
 */
val LocalBrand = staticCompositionLocalOf { currentBrand }

val appThemeLocal get() = LocalBrand

/**
 * Used as a value, so this when must cover every Brand; it keeps the same brand order as
 * coreColors in AppTheme, and the two must change together.
 */
private fun paletteOf(brand: Brand) = when (brand) {
    Brand.CHEVRON -> lightPalette
    Brand.TEXACO -> darkPalette
    Brand.EXTRAMILE -> contrastPalette
}

/**
 * The palette that [AppTheme.palette] reads: the current brand's, as the typography and core colors
 * have their defaults, so screens set without an AppTheme above them draw in it too.
 */
val localPalette = staticCompositionLocalOf { paletteOf(currentBrand) }

@Composable
fun AppTheme(
    brand: Brand = currentBrand,
    content: @Composable () -> Unit
) {
    val coreColors = when (brand) {
        Brand.CHEVRON -> lightCoreColors
        Brand.TEXACO -> darkCoreColors
        Brand.EXTRAMILE -> contrastCoreColors
    }
    val palette = paletteOf(brand)

    // AppTheme.typography is read from the composition around this call, since this provider does
    // not set defaultTextFieldContent.
    CompositionLocalProvider(
        LocalTextStyle provides AppTheme.typography.body,
        LocalShimmerTheme provides shimmerTheme,
        LocalCoreColors provides coreColors,
        localPalette provides palette,
        LocalBrand provides brand,
    ) {
        content()
    }
}

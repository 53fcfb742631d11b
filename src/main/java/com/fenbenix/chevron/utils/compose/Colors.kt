/*
 * Defines the color palettes and a swatch that previews a color. LocalColorsFallback makes an
 * all-magenta AppPalette the default of a composition local, so a read with no provider stands out
 * on screen. Three palettes are built positionally, each passing its accentPrimary2 into a
 * CoreColors, and three getters alias them. ColorPreview draws a hex label on the color, picking
 * black or white text by luminance, with the name beneath.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fenbenix.utils.ui.compose.CoreColors
import com.fenbenix.utils.ui.compose.colorToHex

/**
 * A static local: providing a new value recomposes the whole provided subtree instead of tracking
 * individual readers.
 */
val LocalColorsFallback = staticCompositionLocalOf {
    AppPalette(
        main = Color.Magenta,
        secondary = Color.Magenta,
        light = Color.Magenta,
        lightDisabled = Color.Magenta,

        accentPrimary = Color.Magenta,
        accentPrimary2 = Color.Magenta,
        accentPrimary3 = Color.Magenta,
        accentSecondary = Color.Magenta,
        accentWarning = Color.Magenta,

        header = Color.Magenta,
        lightDisabled2 = Color.Magenta,

        background = Color.Magenta,

        headerHome = Color.Magenta,
        accentPrimaryLight = Color.Magenta,

        wheelButtonBackground = Color.Magenta,

        headerContent = Color.Magenta,

        placeholderItem = Color.Magenta,
        placeholderBackground = Color.Magenta,

        inputBorder = Color.Magenta,
    )
}

@Composable
fun ColorPreview(
    @Suppress("SameParameterValue") name: String,
    color: Color
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        val luminance = color.luminance()
        val lightLuminanceCutoff = 0.3
        // With the 0.3 cutoff, luminance 0.5 gives black text and 0.1 gives white; exactly 0.3
        // also gives white.
        val textColor = when {
            luminance > lightLuminanceCutoff -> Color.Black
            else -> Color.White
        }
        // The first character of colorToHex's result is dropped and '#' is put in front. The label
        // itself carries the swatch color through filledContainer, padded 16 by 8 dp.
        Text(
            text = "#${colorToHex(color).substring(1)}",
            modifier = Modifier
                .fillMaxWidth()
                .filledContainer(color = color)
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ),
            color = textColor,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyText,
        )
        // The name sits under the swatch in textStyle11Sp with the default text color.
        Text(
            text = name,
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = textStyle11Sp(),
        )
    }
}

// Colors are passed in the constructor's declaration order
val lightPalette = AppPalette(
    Color(0xFF3A484E),
    Color(0xFF55656C),
    Color(0xFFF4F6F7),
    Color(0xFF93A5AE),
    Color(0xFFDFE4E7),
    Color(0xFFCFD8DC),
    Color(0xFFEFF2F3),
    Color(0xFFF8F9F9),
    Color(0xFFE4E8EA),
    Color(0xFF0066B2),
    Color(0xFF0066B2),
    Color(0xFF0066B2),
    Color(0xFFE6F0F8),
    Color(0xFFDC1332),
    Color(0xFFFBE7EB),
    Color(0xFF0066B2),
    Color(0xFF0066B2),
    Color(0xFFFFFFFF),
)

/**
 * Only accentPrimary2 is passed to CoreColors; no other palette entry is given to it.
 */
val lightCoreColors = CoreColors(lightPalette.accentPrimary2)

/**
 * Also positional: since every argument is a Color, reordering AppPalette's parameters would remap
 * these values without a compile error.
 */
val darkPalette = AppPalette(
    Color(0xFF383838),
    Color(0xFF6C6C6C),
    Color(0xFFF6F6F6),
    Color(0xFFA5A5A5),
    Color(0xFFEBEBEB),
    Color(0xFFCCCCCC),
    Color(0xFFF1F1F1),
    Color(0xFFF8F8F8),
    Color(0xFFE7E7E7),
    Color(0xFFDA291C),
    Color(0xFF383838),
    Color(0xFF6C6C6C),
    Color(0xFFFBE7EB),
    Color(0xFFDA291C),
    Color(0xFFFBE7EB),
    Color(0xFF383838),
    Color(0xFF383838),
    Color(0xFFFFFFFF),
)

val darkCoreColors = CoreColors(darkPalette.accentPrimary2)

val contrastPalette = AppPalette(
    Color(0xFF000000),
    Color(0xFF444444),
    Color(0xFFF6F6F6),
    Color(0xFFACB1B4),
    Color(0xFFEFEFEF),
    Color(0xFFCCCCCC),
    Color(0xFFEFEFEF),
    Color(0xFFF8F8F8),
    Color(0xFFE7E7E7),
    Color(0xFFD31818),
    Color(0xFF000000),
    Color(0xFF444444),
    Color(0xFFFAE9E9),
    Color(0xFFD31818),
    Color(0xFFFAE9E9),
    Color(0xFFF6F6F6),
    Color(0xFFACB1B4),
    Color(0xFF000000),
)

val contrastCoreColors = CoreColors(contrastPalette.accentPrimary2)

// The palettes under the brand names some callers use.
val chevronPalette get() = lightPalette
/**
 * Getters with no backing field, so each read returns the same top-level palette instance.
 */
val texacoPalette get() = darkPalette
val extramilePalette get() = contrastPalette

/*
 * Shared sizing, shape and color defaults for buttons. The dp values and the shape are fixed. The
 * color functions and the text style read AppTheme during composition, so they follow the active
 * palette and can only be used from composable code.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

object ChevronButtonDefaults {
    val contentPadding = PaddingValues(horizontal = 16.dp, vertical = 14.dp)
    val spacing = 8.dp
    val minHeight = 48.dp
    val shape = RoundedCornerShape(8.dp)

    /**
     * The container is always palette.light; only the content color can be overridden.
     */
    @Composable
    fun colorsSecondary(
        contentColor: Color = AppTheme.palette.main,
    ) = ButtonDefaults.buttonColors(
        containerColor = AppTheme.palette.light,
        contentColor = contentColor,
    )

    @Composable
    fun colorsPrimary() = ButtonDefaults.buttonColors(
        containerColor = AppTheme.palette.accentPrimary2,
        contentColor = AppTheme.palette.surface,
        disabledContainerColor = AppTheme.palette.inputBorder,
        disabledContentColor = AppTheme.palette.surface,
    )

    /**
     * Enabled and disabled states share one container color, so a disabled text button changes
     * only its content color.
     */
    @Composable
    fun colorsText(
        contentColor: Color = AppTheme.palette.accentPrimary3,
        disabledContentColor: Color = AppTheme.palette.lightDisabled,
    ) = ButtonDefaults.buttonColors(
        containerColor = AppTheme.palette.wheelButtonBackground,
        contentColor = contentColor,
        disabledContainerColor = AppTheme.palette.wheelButtonBackground,
        disabledContentColor = disabledContentColor,
    )


    val textStyle: TextStyle
        @Composable get() = AppTheme.typography.bodyText
}

/*
 * Draws a full-screen tap area that calls onCancel, with a full-width panel at the bottom that
 * holds the caller's content on the theme's dialog background with rounded top corners. Taps
 * inside the panel are caught by its empty click handler, so only taps outside the panel cancel.
 */
package com.fenbenix.chevron.utils.compose.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun AlertBottomSheetContainerView(
    onCancel:() -> Unit,
    content: @Composable () -> Unit
) {
    // With indication = null, no ripple is drawn. Each remembered interaction source stays the
    // same across recompositions of this call.
    Box(
        modifier = Modifier.fillMaxSize()
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }
            ) {
                onCancel()
            }
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                // Swallows taps so they don't reach the outer cancel area
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) {}
                .background(
                    color = AppTheme.palette.dialogBackground,
                    shape = RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp
                    )
                )
        ) {
            // Content is drawn inside the panel, so its own clickables get taps before the panel's
            // empty handler does.
            content()
        }
    }
}

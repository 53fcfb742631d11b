/*
 * Wraps sheet content in a full-width box that serves as both tap-to-dismiss area and sheet
 * surface. Taps outside the padded, backgrounded region call onDismissRequest, and taps inside it
 * are swallowed.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A composable function object, so an instance can be passed where a composable lambda is
 * expected.
 */
class EmbeddedModalBottomSheetContent(
    private val onDismissRequest: () -> Unit,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Modifier order matters. The outer clickable covers the status bar inset, while the inner
        // one and the background start below it, so only that inset strip dismisses.
        // navigationBarsPadding comes after background, so the surface extends behind the
        // navigation bar but the content does not. propagateMinConstraints false lets content be
        // smaller than the box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(interactionSource = null, indication = null, onClick = onDismissRequest)
                .statusBarsPadding()
                // Consumes clicks on the sheet so they don't reach the dismiss handler
                .clickable(interactionSource = null, indication = null, onClick = {})
                .background(
                    color = ChevronEmbeddedModalBottomSheetDefaults.color,
                    shape = ChevronEmbeddedModalBottomSheetDefaults.shape,
                )
                .navigationBarsPadding(),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false,
        ) {
            content()
        }
    }
}

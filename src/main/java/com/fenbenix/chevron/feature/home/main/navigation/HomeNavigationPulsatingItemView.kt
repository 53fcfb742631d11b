/*
 * Renders a tappable navigation tile. It has a sized, pulse-scaled background box whose click
 * reports the resolved label text, and the caller's icon centered above it in the palette's icon
 * tint. The background and the icon column are siblings in one Box. Only the background scales and
 * carries the click handler.
 */
package com.fenbenix.chevron.feature.home.main.navigation

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenbenix.chevron.data.api.request.ApiMiscUtils
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun PulsatingItemView(
    modifier: Modifier,
    width: Dp,
    height: Dp,
    @StringRes label: Int,
    icon: @Composable (label: String) -> Unit,
    pulseState: State<Float>,
    onClick: (String) -> Unit
) {
    // Resolved once per composition so the same localized string is both passed to icon and
    // reported through onClick.
    val frontLabel = stringResource(id = label)
    
    // Remembered so the same interaction source survives recomposition; combined with indication =
    // null below, taps show no ripple or other visual feedback.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // The pulse value is read inside the graphicsLayer block, so pulse changes redraw the
        // layer without recomposing this function. The clickable is chained onto the helper's
        // returned modifier rather than onto the caller's modifier.
        Box(
            modifier = ApiMiscUtils.backgroundWithRoundedCorners(
                16f,
                modifier
                    .size(width, height)
                    .graphicsLayer { scaleX = pulseState.value; scaleY = pulseState.value },
                AppTheme.palette.itemBackground
            )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = true,
                    onClick = { onClick(frontLabel) }
                )
        )
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Supplies iconTint as LocalContentColor so icon content that relies on the default
            // content color, such as a material Icon without an explicit tint, picks it up.
            CompositionLocalProvider(LocalContentColor provides AppTheme.palette.iconTint) {
                icon(frontLabel)
            }
        }
    }
}

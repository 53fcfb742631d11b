/*
 * Draws the store locator's top bar, with a circular back button at the start, a circular
 * location-refresh button at the end and a small spinner between them while more results load. The
 * spinner follows a StateFlow of Booleans. Each button only passes a StoreLocatorScreenInteraction
 * to the caller's interact callback, so the header keeps no state beyond what it collects.
 */
package com.fenbenix.chevron.feature.storelocator.main.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import kotlinx.coroutines.flow.StateFlow

/**
 * Callers own the loading flag and handle every interaction; this composable only reads the one
 * and emits the other.
 */
@Composable
fun StoreLocatorHeaderView(
    loadingMoreFlow: StateFlow<Boolean>,
    interact: (StoreLocatorScreenInteraction) -> Unit
) {
    // The flow is collected only while the lifecycle owner is at least STARTED, and each new value
    // recomposes the row.
    val loadingMore by loadingMoreFlow.collectAsStateWithLifecycle()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shadow comes before background on purpose: with a nonzero elevation, shadow clips to
        // CircleShape by default, so the surface fill after it is drawn as a circle.
        Box(
            modifier = Modifier
                .size(48.dp)
                .shadow(
                    elevation = 12.dp,
                    shape = CircleShape,
                    ambientColor = Color.Gray,
                    spotColor = Color.Gray
                )
                .background(AppTheme.palette.surface)
                .clickable(
                    indication = ripple(),
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = { interact(StoreLocatorScreenInteraction.Back) }
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                tint = AppTheme.palette.icon
            )
        }
        // With Arrangement.SpaceBetween, a shown spinner sits centred between the two buttons;
        // when false, only two children remain and they stay pinned to the edges.
        if (loadingMore) {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(AppTheme.palette.surface, CircleShape),
                contentAlignment = Alignment.TopStart
            ) {
                // Its own align(Center) places the 18dp indicator in the middle of the 32dp
                // circle, overriding the Box's TopStart alignment.
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(18.dp),
                    color = AppTheme.palette.progress,
                    strokeWidth = 2.dp,
                    strokeCap = StrokeCap.Round
                )
            }
        }
        // Uses clickable's default indication, unlike the back button's explicit ripple; a tap
        // only sends RefreshLocation and leaves the location work to the handler.
        Box(
            modifier = Modifier
                .size(48.dp)
                .shadow(
                    elevation = 12.dp,
                    shape = CircleShape,
                    ambientColor = Color.Gray,
                    spotColor = Color.Gray
                )
                .background(AppTheme.palette.surface)
                .clickable { interact(StoreLocatorScreenInteraction.RefreshLocation) },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_direction),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppTheme.palette.icon
            )
        }
    }
}

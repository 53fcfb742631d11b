/*
 * Defines a shared shimmer theme that sweeps a faint white band across content.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.defaultShimmerTheme

/**
 * Each cycle waits 300 ms and then sweeps for 700 ms, so there is one pass every 1000 ms; the band
 * goes from transparent to 30% white and back to transparent, overlay-blended across 300 dp.
 */
val shimmerTheme = defaultShimmerTheme.copy(
    animationSpec = infiniteRepeatable(
        tween(
            durationMillis = 700,
            easing = LinearEasing,
            delayMillis = 300,
        ),
        repeatMode = RepeatMode.Restart,
    ),
    blendMode = BlendMode.Overlay,
    shaderColors = listOf(
        Color.Transparent,
        Color.White.copy(alpha = 0.3f),
        Color.Transparent,
    ),
    shimmerWidth = 300.dp,
)

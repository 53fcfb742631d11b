/*
 * Draws an icon that spins forever at constant speed, making one full turn from 0 to 360 degrees
 * every durationMillis milliseconds. The angle is applied as a layer rotation, so each frame
 * redraws without recomposing.
 */
package com.fenbenix.chevron.feature.home.main.navigation

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun RotatingIconView(
    painter: Painter,
    contentDescription: String,
    modifier: Modifier,
    tint: Color,
    durationMillis: Int
) {
    val infiniteTransition = rememberInfiniteTransition("home pulsating icon transition")
    // LinearEasing keeps the angular speed even, and the jump from 360 back to 0 is invisible
    // because both angles give the same orientation. For example, 2000 ms gives 180 degrees per
    // second.
    val rotation: State<Float> = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis, 0, LinearEasing)
        ),
        label = "rotation"
    )
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier
            .graphicsLayer { rotationZ = rotation.value },
        tint = tint
    )
}

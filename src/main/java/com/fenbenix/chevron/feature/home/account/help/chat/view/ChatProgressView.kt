/*
 * Shows a typing indicator of three dots in a filled container, aligned by the same incoming rule
 * as messages. One infinite transition drives all the dots. Each dot reads a clamped, offset
 * window of the shared value, so the pulses travel from left to right. Scaling happens in a
 * graphics layer, so every dot keeps its 8dp layout size.
 */
package com.fenbenix.chevron.feature.home.account.help.chat.view

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer

@Composable
fun renderChatProgress(progress: ChatViewItem.Progress) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = if (progress.incoming) Alignment.CenterStart else Alignment.CenterEnd
    ) {
        Row(
            modifier = Modifier
                .filledContainer(AppTheme.palette.container)
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val infiniteTransition = rememberInfiniteTransition("chat_progress")
            // The value rises linearly from 0 to 2 over 900 ms, then restarts at 0.
            val scale by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 2f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 900, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                ),
                label = "progress"
            )

            // Rises from min to max over the first half of the range, then falls back.
            fun interpolate(value: Float, min: Float, max: Float): Float {
                // This traces a triangle that peaks at 0.5. With min 0.3 and max 1.0, both q =
                // 0.25 and q = 0.75 give 0.65, and both q = 0 and q = 1 give min.
                return if (value <= 0.5f) {
                    min + (max - min) * (2f * value)
                } else {
                    max - (max - min) * (2f * (value - 0.5f))
                }
            }

            for (i in 0..2) {
                // Dot i pulses while scale runs from 0.5·i to 0.5·i + 1. For example, at scale
                // 1.2, dot 0 has q = 1 (rest), dot 1 has q = 0.7 and dot 2 has q = 0.2. At scale 2
                // every q is 1, and after the restart every q is 0, so all dots are at rest across
                // the jump.
                val q = (scale - 0.5f * i).coerceIn(0f, 1f)
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .graphicsLayer {
                            // At rest a dot is squeezed to 0.3 width at full height. At its peak
                            // it is full width and 1.3 times taller.
                            scaleX = interpolate(value = q, min = 0.3f, max = 1.0f)
                            scaleY = interpolate(value = q, min = 1.0f, max = 1.3f)
                        }
                        .background(AppTheme.palette.accent, CircleShape)
                )
            }
        }
    }
}

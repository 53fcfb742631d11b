/*
 * Builds the sheet's base layer, a box that records its height once into heightState and, when a
 * dismiss handler exists, passes taps to it. With showConfetti set, a full-width Lottie confetti
 * animation is drawn over the content. The animation is padded at the bottom by
 * bottomPaddingState, writes its own measured height into widthState, and plays while
 * isConfettiPlaying is true.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.chevron.extramile.R

class EmbeddedModalBottomSheetBaseContent(
    private val density: Density,
    private val onDismissRequest: (() -> Unit)?,
    private val heightState: MutableState<Dp>,
    private val content: @Composable () -> Unit,
    private val showConfetti: Boolean,
    private val bottomPaddingState: MutableState<Dp>,
    private val isConfettiPlaying: MutableState<Boolean>,
    private val widthState: MutableState<Dp>
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // PositionedSizeCallback id 0 writes only while heightState is still 0.dp, so later size
        // changes of this box are not picked up.
        Box(
            modifier = Modifier
                .onGloballyPositioned(
                    PositionedSizeCallback(0, heightState, density)
                )
                .clickable(
                    interactionSource = null,
                    indication = null,
                    enabled = onDismissRequest != null,
                    onClick = {
                        onDismissRequest?.let {
                            it()
                        }
                    }
                ),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Content is emitted first, so the confetti emitted after it in the same Box draws on
            // top. The BottomCenter alignment anchors the animation to the box's bottom edge.
            content()
            if (showConfetti) {

                // Lottie animation
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.confetti))
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier
                        .onGloballyPositioned(
                            PositionedSizeCallback(1, widthState, density)
                        )
                        .padding(bottom = bottomPaddingState.value)
                        .fillMaxWidth(),
                    isPlaying = isConfettiPlaying.value,
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }

}

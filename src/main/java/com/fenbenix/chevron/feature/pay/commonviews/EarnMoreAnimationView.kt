/*
 * Shows a confetti Lottie animation from a raw resource, stretched over whatever area the caller's
 * modifier gives.
 */
package com.fenbenix.chevron.feature.pay.commonviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.chevron.extramile.R

@Composable
fun EarnMoreAnimationView(modifier: Modifier) {
    // The composition loads asynchronously and stays null until ready, so nothing is drawn at
    // first.
    val earnMoreAnimationComposition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.confetti)
    )

    // Plays once; FillBounds ignores the aspect ratio.
    LottieAnimation(
        earnMoreAnimationComposition,
        modifier = modifier,
        contentScale = ContentScale.FillBounds
    )
}

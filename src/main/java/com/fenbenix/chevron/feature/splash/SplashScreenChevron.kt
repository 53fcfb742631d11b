/*
 * Shows the splash screen, where a Lottie animation plays centred on screen. After a one-second
 * pause, a shared progress value runs from 0 to 1 over one second, lifting the animation while
 * fading in and raising the bottom image. When that value reaches 1, onAnimEnd is invoked.
 */
package com.fenbenix.chevron.feature.splash

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.chevron.extramile.R
import kotlinx.coroutines.delay

@Composable
fun SplashScreenChevron(onAnimEnd:()->Unit) {
    val inAnimation = remember {
        mutableStateOf(false)
    }
    val animVal = remember {
        mutableFloatStateOf(0f)
    }
    // Keyed on Unit, so the delay and tween start once when the screen enters composition and are
    // not restarted by recompositions.
    LaunchedEffect(key1 = Unit) {
        delay(1000)
        inAnimation.value = true
        // Each animation frame writes the current value into animVal, and the reads of animVal
        // below cause the layout to recompose.
        animate(0f,1f, animationSpec = tween(1000)) { value, velocity ->
            animVal.floatValue = value
        }
    }
    Box(modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart){
        val compositionBall = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_splash))

        // Plays the loaded composition; compositionBall.value stays null until the raw resource
        // has loaded.
        val compositionProgress = animateLottieCompositionAsState(
            composition = compositionBall.value
        )
        // Bottom padding lifts the animation from 150dp to 250dp as animVal goes from 0 to 1; at
        // 0.5 it is 200dp.
        LottieAnimation(
            composition = compositionBall.value,
            progress = { compositionProgress.progress },
            modifier = Modifier.align(Alignment.Center)
                .padding(bottom = (animVal.floatValue*100 +150).dp)
                .size(200.dp)
        )
        // Alpha and bottom padding both follow animVal, so at 0.5 the image is half opaque and
        // sits 50dp above the bottom edge.
        Image(painter = painterResource(id = R.drawable.img_splash), contentDescription ="splash",
            Modifier
                .padding(horizontal = 40.dp)
                .widthIn(max = 500.dp)
                .alpha(animVal.floatValue)
                .align(Alignment.BottomCenter)
                .padding(bottom = (animVal.floatValue * 100).dp), contentScale = ContentScale.FillWidth)
        // The exact comparison with 1f holds once the tween has reached its target value, so
        // onAnimEnd runs only after the one-second animation finishes.
        if(animVal.floatValue == 1f){
            onAnimEnd()

        }
    }
}

/*
 * Shows a home offer's activation control as a 24 dp circle whose content follows the given state:
 * a tinted plus icon while idle, a looping Lottie animation while in progress, and a Lottie
 * checkmark on success. Only the idle state accepts taps, so the caller must move the state
 * forward after onClick, and the control ignores taps until the state returns to idle.
 */
package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun HomeOfferActivationCheckmarkView(modifier: Modifier, state: HomeOfferActivationCheckmarkState, onClick: () -> Unit) {
    // Clipping to CircleShape before clickable keeps the ripple round. enabled is false for
    // InProgress and Success, so a tap during or after activation never reaches onClick.
    Box(modifier = modifier .size(24.dp) .clip(CircleShape) .clickable(enabled = state == HomeOfferActivationCheckmarkState.Idle, onClick = { onClick() } ), contentAlignment = Alignment.TopStart) {
        when (state) {
            HomeOfferActivationCheckmarkState.Idle -> {
                Icon( painter = painterResource(R.drawable.ic_plus_in_circle) , contentDescription = null , tint = AppTheme.palette.primary, )
            }
            HomeOfferActivationCheckmarkState.InProgress -> {
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_plus_in_circle_progress) )
                val lottieAnimatable = animateLottieCompositionAsState(composition = composition, iterations = LottieConstants.IterateForever )
                // Progress is read inside a lambda that is remembered per animatable, so the value
                // is read when the animation draws rather than during this composition.
                val progress = remember(lottieAnimatable) { { lottieAnimatable.progress } }
                LottieAnimation(composition = composition, progress = progress, modifier = Modifier .size(24.dp) )
            }
            HomeOfferActivationCheckmarkState.Success -> {
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_checkmark) )
                // No progress is passed here, so playback uses the library's defaults instead of
                // the endless loop used while in progress.
                LottieAnimation( composition = composition, modifier = Modifier .size(24.dp) )
            }
        }
    }
}

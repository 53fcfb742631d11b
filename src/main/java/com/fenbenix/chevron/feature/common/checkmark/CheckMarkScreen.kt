package com.fenbenix.chevron.feature.common.checkmark

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.textStyle16Sp
import com.fenbenix.utils.StringFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

private const val CHECK_MARK_SHOWN_MS = 2_000L

/** The check mark dialog's content: it plays once, then [onDialogFinished] closes the dialog. */
@Composable
fun CheckableMarkComposable(messageFormatter: StringFormatter, showConfetti: Boolean, onDialogFinished: () -> Unit) {
    val isPlaying = remember { MutableStateFlow(true) }
    LaunchedEffect(Unit) {
        delay(CHECK_MARK_SHOWN_MS)
        isPlaying.value = false
        onDialogFinished()
    }
    AppTheme {
        CheckMarkScreen(messageFormatter, showConfetti, isPlaying)
    }
}

@Composable
fun CheckMarkScreen(messageFormatter: StringFormatter, showConfetti: Boolean, isPlaying: StateFlow<Boolean>) {
    val playing by isPlaying.collectAsState()
    val checkMark by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_checkmark))
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            LottieAnimation(checkMark, isPlaying = playing, modifier = Modifier.size(120.dp))
            Text(
                text = messageFormatter.toString(LocalContext.current),
                color = Color.White,
                style = textStyle16Sp(),
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 32.dp, vertical = 16.dp),
            )
        }
        if (showConfetti) {
            val confetti by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.confetti))
            LottieAnimation(confetti, isPlaying = playing, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
        }
    }
}

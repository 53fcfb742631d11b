/*
 * Draws the simpler redemption result sheet. It uses the same backdrop, sheet colour, shape and
 * confetti layout as the audience view, but shows only the title, the formatted message and a
 * close button, with no reward block. Tapping the backdrop or the button calls close, while the
 * sheet's own empty click handler absorbs taps on it.
 */
package com.fenbenix.chevron.feature.home.wallet.promocode

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.chevron.extramile.R
import com.fenbenix.chevron.model.RedeemPromoCodeResult
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ChevronEmbeddedModalBottomSheetDefaults
import com.fenbenix.chevron.utils.compose.primaryButtonResource
import com.fenbenix.chevron.utils.compose.stringFormatter
import com.fenbenix.utils.ui.compose.annotatedStringParams

/**
 * Public, unlike the audience view, and it needs a non-null result.
 */
@Composable
fun PromoCodeRedeemedPointsView(
    promoCodeRedeemResult: RedeemPromoCodeResult,
    close: () -> Unit
) {
    // Full-screen backdrop with the sheet aligned to its bottom center.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(interactionSource = null, indication = null) { close() },
        contentAlignment = Alignment.BottomCenter
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                // Swallows taps so they don't reach the dismissing background
                .clickable(interactionSource = null, indication = null, enabled = true) { }
                .background(
                    color = ChevronEmbeddedModalBottomSheetDefaults.color,
                    shape = ChevronEmbeddedModalBottomSheetDefaults.shape
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Navigation bar padding keeps the button clear of the system bar under edge-to-edge
            // drawing.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 16.dp)
                    .navigationBarsPadding(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                // Title
                Text(
                    text = promoCodeRedeemResult.title,
                    color = AppTheme.palette.primaryText,
                    style = AppTheme.typography.title
                )
                // The message goes through stringFormatter and then annotatedStringParams, rather
                // than being shown as raw text.
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = annotatedStringParams(
                        text = stringFormatter(promoCodeRedeemResult.message)
                    ),
                    color = AppTheme.palette.secondaryText,
                    style = AppTheme.typography.body
                )
                // Reuses the close callback, so the button and the backdrop tap end the same way.
                primaryButtonResource(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth(),
                    textRes = R.string.close,
                    onClick = { close() }
                )
            }
        }
        // Drawn after the sheet, so it sits on top; its bottom padding is 100 dp, against 150 dp
        // in the audience view.
        LottieAnimation(
            composition = rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(R.raw.confetti)
            ).value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 100.dp),
            contentScale = ContentScale.FillWidth
        )
    }
}

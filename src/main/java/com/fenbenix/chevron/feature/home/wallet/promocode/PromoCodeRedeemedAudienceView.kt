/*
 * Draws a redemption result sheet over a full-screen backdrop that closes on tap. The sheet shows
 * the title, the formatted message, a bordered reward block rendered by renderVoucherItemFields
 * and a close button, with a confetti animation layered above it. Both exits, the backdrop tap and
 * the button, call the single close callback, so the caller decides what closing means.
 */
package com.fenbenix.chevron.feature.home.wallet.promocode

import com.fenbenix.utils.ui.compose.annotatedStringParams
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.fenbenix.chevron.feature.common.renderVoucherItemFields
import com.fenbenix.chevron.model.RedeemPromoCodeResult
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ChevronEmbeddedModalBottomSheetDefaults
import com.fenbenix.chevron.utils.compose.primaryButtonResource
import com.fenbenix.chevron.utils.compose.stringFormatter
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer

/**
 * Internal to the module; it needs a non-null result, so the caller may only compose it once a
 * result exists.
 */
@Composable
internal fun PromoCodeRedeemedAudienceView(promoCodeRedeemResult: RedeemPromoCodeResult, close: () -> Unit) {
    // One shimmer is created here and handed to the reward block; window bounds make its effect
    // span the whole window rather than just the block.
    val shimmer = rememberShimmer(ShimmerBounds.Window)
    // Tapping outside the sheet closes it
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(interactionSource = null, indication = null, onClick = { close() }),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The sheet itself swallows clicks so they don't reach the outer box
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(interactionSource = null, indication = null, enabled = true, onClick = {})
                .background(
                    ChevronEmbeddedModalBottomSheetDefaults.color,
                    ChevronEmbeddedModalBottomSheetDefaults.shape
                )
        ) {
            // Navigation bar padding keeps the close button above the system bar, which is needed
            // because the activity draws edge to edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 16.dp)
                    .navigationBarsPadding()
            ) {
                Text(
                    text = promoCodeRedeemResult.title,
                    color = AppTheme.palette.textPrimary,
                    style = AppTheme.typography.headlineSmall
                )
                // The message passes through stringFormatter and then annotatedStringParams before
                // display, so it is not shown as raw text.
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = annotatedStringParams(stringFormatter(promoCodeRedeemResult.message)),
                    color = AppTheme.palette.textSecondary,
                    style = AppTheme.typography.bodyMedium,
                )
                // Gives the reward block the shared shimmer and the result's image, image type,
                // count, name and retailer. The trailing lambda is empty, so this sheet attaches
                // no action to the block.
                renderVoucherItemFields(
                    Modifier
                        .padding(top = 16.dp)
                        .border(1.dp, color = AppTheme.palette.border, RoundedCornerShape(8.dp)),
                    shimmer,
                    promoCodeRedeemResult.imageUrl,
                    promoCodeRedeemResult.imageUrlType,
                    promoCodeRedeemResult.count,
                    promoCodeRedeemResult.name,
                    promoCodeRedeemResult.offerRetailer,
                    false
                ) {}
                // Uses the same close callback as the backdrop, so both exits end the same way.
                primaryButtonResource(
                    onClick = { close() },
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth(),
                    textRes = R.string.close
                )
            }
        }
        // Declared after the sheet, so it draws above it; the 150 dp bottom padding raises the
        // confetti above the lower part of the screen.
        LottieAnimation(
            rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.confetti)).value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 150.dp),
            contentScale = ContentScale.FillWidth
        )
    }
}

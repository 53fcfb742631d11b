/*
 * Shows the result of a redeemed promo code as a bottom sheet that sits over a full-screen dismiss
 * layer, with a confetti animation drawn above it. All displayed data comes from the
 * RedeemPromoCodeResult. The two callbacks are the only way out: tapping outside the sheet calls
 * close, and the button calls close and then openRewardsCenter. The voucher card is drawn by the
 * shared renderVoucherItemFields helper, using a shimmer instance created here.
 */
package com.fenbenix.chevron.feature.home.wallet.promocode

import com.fenbenix.utils.ui.compose.annotatedStringParams
import androidx.compose.ui.res.stringResource
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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

@Composable
fun PromoCodeRedeemedVoucherView(
    promoCodeRedeemResult: RedeemPromoCodeResult,
    close: () -> Unit,
    openRewardsCenter: (String) -> Unit
) { val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.confetti))
    // Remembered once and handed to renderVoucherItemFields; Window bounds make the shimmer lay
    // out against the whole window rather than the card's own bounds.
    val shimmer = rememberShimmer(ShimmerBounds.Window)

    // Acts as the scrim: it fills the screen and calls close on any tap the sheet does not
    // consume. With a null indication and interaction source, the tap shows no ripple.
    // BottomCenter alignment pins the sheet to the bottom edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = null,
                indication = null,
                onClick = close
            )
        ,
        contentAlignment = Alignment.BottomCenter,
    ) {

        // The background is clipped to the shared embedded-sheet shape, so its corners match the
        // app's other bottom sheets.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                // swallows taps so the sheet itself does not close the view
                .clickable(
                    interactionSource = null,
                    indication = null,
                    enabled = true,
                    onClick = {}
                )
                .background(
                    color = AppTheme.palette.background,
                    shape = ChevronEmbeddedModalBottomSheetDefaults.shape,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // navigationBarsPadding comes after the fixed padding, so the system navigation bar
            // inset is added inside it and keeps the button clear of the bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp, horizontal = 24.dp)
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

                ) {
                Text(
                    text = promoCodeRedeemResult.title,
                    color = AppTheme.palette.titleColor,
                    style = AppTheme.typography.titleStyle
                )
                // The message is not drawn raw: it goes through stringFormatter, then
                // annotatedStringParams, and Text draws the result.
                Text(
                    modifier = Modifier.padding(top=16.dp),
                    text = annotatedStringParams(stringFormatter(promoCodeRedeemResult.message)),
                    color = AppTheme.palette.bodyColor,
                    style = AppTheme.typography.bodyStyle
                )
                // Passing enabled = false with an empty onClick makes the card display-only here.
                // The 1 dp border with 8 dp corners is supplied from this side through the
                // modifier.
                renderVoucherItemFields(
                    modifier = Modifier
                        .padding(top =16.dp)
                        .border(
                            width = 1.dp,
                            color = AppTheme.palette.borderColor,
                            shape = RoundedCornerShape(8.dp)
                        ),
                    shimmerInstance = shimmer,
                    imageUrl = promoCodeRedeemResult.imageUrl,
                    imageUrlType = promoCodeRedeemResult.imageUrlType,
                    count = promoCodeRedeemResult.count,
                    text = promoCodeRedeemResult.name,
                    retailer = promoCodeRedeemResult.offerRetailer,
                    enabled = false,
                    onClick = {}
                )
                // Resolved here because stringResource can only be called during composition, not
                // inside onClick. The same localized label that the button shows is what
                // openRewardsCenter receives.
                val checkRewardsCta = stringResource(R.string.check_active_rewards)
                // close runs first, so this view is dismissed before openRewardsCenter acts on the
                // label.
                primaryButtonResource(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth(),
                    onClick = { close() ; openRewardsCenter(checkRewardsCta) },
                    textRes = R.string.check_active_rewards
                )

            }
        }
        // As the last child of the outer Box, it is drawn above the sheet. Nothing shows until
        // composition.value is loaded. The 150 dp bottom padding lifts the animation above the
        // bottom edge.
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 150.dp)
            ,
            contentScale = ContentScale.FillWidth
        )

    }

}

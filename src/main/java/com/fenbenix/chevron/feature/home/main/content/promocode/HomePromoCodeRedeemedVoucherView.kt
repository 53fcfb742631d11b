/*
 * Shows a full-screen overlay after a promo code is redeemed, with a bottom sheet holding the
 * result's title, message and a voucher card. A tap on the empty area around the sheet sends
 * CloseAction, and the sheet's button sends BottomAction. Both carry the same
 * RedeemPromoCodeResult back through interact, so the caller decides what closing or the button
 * does. A confetti animation is drawn after the sheet in the same outer box, so it sits on top of
 * the sheet's contents.
 */
package com.fenbenix.chevron.feature.home.main.content.promocode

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
import com.fenbenix.chevron.feature.common.ActiveVoucherItemView
import com.fenbenix.chevron.model.RedeemPromoCodeResult
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ChevronEmbeddedModalBottomSheetDefaults
import com.fenbenix.chevron.utils.compose.PrimaryButton
import com.fenbenix.chevron.utils.compose.asString
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer

/**
 * The caller supplies the result to render and the interaction callback. The only state held here
 * is the remembered shimmer and Lottie composition.
 */
@Composable
internal fun HomePromoCodeRedeemedVoucherView(
    promoCodeRedeemResult: RedeemPromoCodeResult,
    interact: (HomeContentInteraction) -> Unit
) {
    // One shimmer is created with window bounds and passed to the voucher card, so its loading
    // effect is measured against the whole window rather than the card alone.
    val shimmerInstance = rememberShimmer(shimmerBounds = ShimmerBounds.Window)

    // The outer box fills the screen and aligns children to BottomCenter, which pins the sheet to
    // the bottom edge and leaves the rest as a tap-to-close area.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(interactionSource = null, indication = null) {
                // Null interaction source and indication mean the tap shows no ripple; the result
                // is passed along so the handler knows which redemption is being dismissed.
                interact(HomeContentInteraction.PromoCodeRedeemed.CloseAction(promoCodeRedeemResult))
            },
        contentAlignment = Alignment.BottomCenter
    ) {
        // Uses the embedded modal bottom sheet colour and shape so this sheet matches those
        // sheets.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                // Consumes taps on the sheet so they don't reach the dismissing background
                .clickable(interactionSource = null, indication = null, enabled = true) { }
                .background(
                    color = ChevronEmbeddedModalBottomSheetDefaults.containerColor,
                    shape = ChevronEmbeddedModalBottomSheetDefaults.shape
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The fixed padding comes before navigationBarsPadding, so the navigation bar inset is
            // added on top of the 24 and 16 dp and the button stays above the system bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 24.dp,
                        vertical = 16.dp
                    )
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = promoCodeRedeemResult.title,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.title
                )
                // Unlike title, message is resolved to text with asString inside composition.
                Text(
                    text = promoCodeRedeemResult.message.asString(),
                    modifier = Modifier
                        .padding(top = 16.dp),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body
                )
                // The card here is display-only: the price is shown and its click does nothing.
                // The result's name fills brandName and offerRetailer fills retailer.
                ActiveVoucherItemView(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .border(
                            width = 1.dp,
                            color = AppTheme.colors.border,
                            shape = RoundedCornerShape(8.dp)
                        ),
                    shimmerInstance = shimmerInstance,
                    imageUrl = promoCodeRedeemResult.imageUrl,
                    urlType = promoCodeRedeemResult.imageUrlType,
                    count = promoCodeRedeemResult.count,
                    brandName = promoCodeRedeemResult.name,
                    retailer = promoCodeRedeemResult.offerRetailer,
                    hidePrice = false,
                    onClickAction = { }
                )
                // The label comes from a string resource, and the only action is BottomAction
                // carrying the same result.
                PrimaryButton(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth(),
                    text = R.string.check_active_rewards,
                    onClickAction = { interact(HomeContentInteraction.PromoCodeRedeemed.BottomAction(promoCodeRedeemResult)) }
                )
            }
        }
        // The composition's value stays null until the raw confetti resource has loaded, and
        // nothing is drawn until then. The animation fills the width and is lifted 150 dp off the
        // bottom.
        LottieAnimation(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 150.dp),
            composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.confetti)).value,
            contentScale = ContentScale.FillWidth
        )
    }
}

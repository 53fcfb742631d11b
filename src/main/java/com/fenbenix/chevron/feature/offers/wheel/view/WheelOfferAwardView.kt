/*
 * Shows the award from a wheel offer spin as a full-screen overlay and reports the user's response
 * back through WheelOfferInteraction. WheelOfferAwardAnimatedView animates the overlay in and out
 * based on whether the ui state holds an award, and it keeps the last award rendered while the
 * overlay leaves. WheelOfferAwardView chooses a visual for each award type: a large points figure,
 * a bundled picture, or a remote image through AwardImageView. It also shows the award message and
 * one button, and adds confetti for points and vouchers. getWheelOfferAwardImageUrl turns the
 * award's image fields into a loadable URL.
 */
package com.fenbenix.chevron.feature.offers.wheel.view

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.LocalImageLoader
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.offers.wheel.WheelOfferUiState
import com.fenbenix.chevron.model.ImageUrlType.Complete
import com.fenbenix.chevron.model.ImageUrlType.Template
import com.fenbenix.chevron.model.ImageUrlType.Unknown
import com.fenbenix.chevron.model.offer.wheelGame.WheelGameReceivedAwardData
import com.fenbenix.chevron.model.offer.wheelGame.WheelGameSectionAwardType.NoAward
import com.fenbenix.chevron.model.offer.wheelGame.WheelGameSectionAwardType.Points
import com.fenbenix.chevron.model.offer.wheelGame.WheelGameSectionAwardType.TryAgain
import com.fenbenix.chevron.model.offer.wheelGame.WheelGameSectionAwardType.Vouchers
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ChevronButtonDefaults
import com.fenbenix.chevron.utils.compose.adaptiveSp
import com.fenbenix.chevron.utils.compose.baseTextStyle
import com.fenbenix.chevron.utils.compose.buttonBase
import com.fenbenix.chevron.utils.compose.getSizedImageUrl
import com.fenbenix.chevron.utils.compose.thenIf
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds.Custom
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import kotlinx.coroutines.delay

/**
 * Used both as the on-screen box size of award images and as the width passed when building
 * template image URLs, so changing it changes the layout and the requested image size together.
 */
internal val AwardImageSize = 200.dp

@Composable
internal fun WheelOfferAwardAnimatedView(
    modifier: Modifier,
    uiState: State<WheelOfferUiState>,
    interact: (WheelOfferInteraction) -> Unit,
) {
    // Visibility depends only on the award being non-null. Entering takes 500 ms (fade plus
    // expand), and exiting takes 300 ms (shrink plus fade).
    AnimatedVisibility(
        modifier = modifier.fillMaxSize(),
        visible = uiState.value.award != null,
        enter = fadeIn(
            animationSpec = tween(500),
        ) + expandIn(
            animationSpec = tween(500),
        ),
        exit = shrinkOut(animationSpec = tween(300)) + fadeOut(animationSpec = tween(300)),
    ) {
        // Keeps the last award on screen until the exit animation has finished
        val shownAward = remember { mutableStateOf<WheelGameReceivedAwardData?>(null) }
        // Restarts on every change of award. If a new award arrives during the 300 ms wait below,
        // this coroutine is cancelled, so the stale clear never runs over the new award.
        LaunchedEffect(uiState.value.award) {
            val newAward = uiState.value.award
            if (newAward != null) {
                shownAward.value = newAward
            } else {
                // Matches the 300 ms exit tweens, so the content is removed only after shrinkOut
                // and fadeOut have played out.
                delay(300)
                shownAward.value = null
            }
        }
        // Because shownAward is remembered inside the animated content, it starts as null each
        // time the overlay enters, and nothing is drawn until the effect above copies the award
        // in.
        shownAward.value?.let { award ->
            WheelOfferAwardView(data = award, onAction = interact)
        }
    }
}

/**
 * Shows a remote image in an AwardImageSize box. While loading it shows a rounded surface with a
 * shimmer, and after a failed load it keeps the surface and centres a broken-image icon.
 */
@Composable
private fun AwardImageView(
    modifier: Modifier,
    shimmer: Shimmer,
    url: String?,
) {
    // isLoading starts as true again whenever this composable is recreated. hasError is kept
    // through saved-state restoration.
    val isLoading = remember { mutableStateOf(true) }
    val hasError = rememberSaveable { mutableStateOf(false) }

    // The rounded background covers both loading and failure, while the shimmer is tied to
    // isLoading alone, so a failed image shows a still placeholder.
    val imageModifier = modifier.size(AwardImageSize)
        .thenIf(
            Modifier.clip(RoundedCornerShape(8.dp))
                .background(AppTheme.palette.surfaceVariant),
            isLoading.value || hasError.value
        )
        .thenIf(Modifier.shimmer(shimmer), isLoading.value)

    Box(modifier = imageModifier, contentAlignment = Alignment.TopStart) {
        // Both conditions are needed: an error with loading still set shows only the shimmer.
        if (!isLoading.value && hasError.value) {
            Icon(
                painterResource(R.drawable.ic_broken_image), null,
                modifier = Modifier.size(24.dp).align(Alignment.Center),
                tint = AppTheme.palette.iconTint,
            )
        }

        // Each lambda is keyed on the hasError state object, which stays the same across
        // recompositions, so each is created once.
        AsyncImage(
            imageLoader = LocalImageLoader.current,
            modifier = Modifier.fillMaxSize(),
            transform = remember(hasError) {
                { painterState: AsyncImagePainter.State ->
                    if (painterState !is AsyncImagePainter.State.Loading) isLoading.value = false
                    // Every painter state passes through here and clears the error flag, and every
                    // state other than Loading also clears the loading flag. An Error
                    // state then sets hasError again through onState, so the broken-image icon
                    // appears only for failed loads.
                    hasError.value = false
                    // Returning the state unchanged lets the image draw as usual; this transform
                    // only updates the two flags.
                    painterState
                }
            },
            onState = remember(hasError) {
                { painterState: AsyncImagePainter.State ->
                    if (painterState is AsyncImagePainter.State.Error) {
                        // Setting both flags together switches the box straight from the shimmer
                        // to the broken-image icon.
                        isLoading.value = false
                        hasError.value = true
                    }
                }
            },
            model = url,
            contentScale = ContentScale.FillWidth,
            alignment = Alignment.Center,
            contentDescription = null,
        )
    }

}

/**
 * Full-screen award screen. Content scrolls above a fixed bottom button, and the optional confetti
 * layer is stacked over both because it is declared later in the Box.
 */
@Composable
internal fun WheelOfferAwardView(
    modifier: Modifier = Modifier,
    data: WheelGameReceivedAwardData,
    onAction: (WheelOfferInteraction) -> Unit,
) {
    // A back press is reported as Back to the caller instead of dismissing anything here.
    BackHandler { onAction(WheelOfferInteraction.Back) }
    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(false) {}
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(Modifier
            .fillMaxSize()
            .padding(24.dp)
        ) {
            // Content
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = CenterHorizontally,
            ) {
                Spacer(Modifier.weight(1f))

                // Points shows text only; NoAward and TryAgain prefer a bundled drawable; every
                // other type, Vouchers included, always goes through AwardImageView.
                when (data.type) {
                    Points -> {
                        // The figure is prefixed with a plus sign, so 50 points reads "+50".
                        Text(
                            text = "+${data.points}",
                            color = AppTheme.palette.accentText,
                            textAlign = TextAlign.Center,
                            style = baseTextStyle.copy(
                                fontSize = 100.sp.adaptiveSp(),
                                fontWeight = FontWeight.W700,
                            ),
                        )
                        Text(
                            text = stringResource(R.string.wheel_offer_points),
                            color = AppTheme.palette.accentText,
                            textAlign = TextAlign.Center,
                            style = baseTextStyle.copy(
                                fontSize = 48.sp.adaptiveSp(),
                                fontWeight = FontWeight.W700,
                            ),
                        )
                    }

                    NoAward, TryAgain -> {
                        // A remote image is used only when the award carries an imageUrl;
                        // otherwise the bundled picture for the type is shown.
                        if (data.imageUrl == null) {
                            // The NoAward picture is inset by 42 dp on each side of the 200 dp
                            // box, leaving 116 dp for the drawing, while TryAgain fills the whole
                            // box.
                            Image(
                                painter = painterResource(
                                    if (data.type == NoAward) R.drawable.img_wheel_offer_no_award
                                    else R.drawable.img_wheel_offer_try_again
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .size(AwardImageSize)
                                    .padding(if (data.type == NoAward) 42.dp else 0.dp),
                            )
                        } else {
                            AwardImageView(
                                modifier = Modifier.padding(bottom = 24.dp),
                                shimmer = rememberShimmer(Custom),
                                url = getWheelOfferAwardImageUrl(data),
                            )
                        }
                    }

                    else -> AwardImageView(
                        modifier = Modifier.padding(bottom = 24.dp),
                        shimmer = rememberShimmer(Custom),
                        url = getWheelOfferAwardImageUrl(data),
                    )
                }

                // The message uses the accent colour only for Points, matching the points figure
                // above it.
                Text(
                    modifier = Modifier.padding(vertical = 8.dp, horizontal = 24.dp),
                    text = data.message,
                    color = if (data.type == Points) AppTheme.palette.accentText
                    else AppTheme.palette.secondaryText,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.bodyText,
                )

                Spacer(Modifier.weight(1.5f))
            }

            // Button
            buttonBase(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = ChevronButtonDefaults.minHeight),
                text = stringResource(
                    when {
                        // hasAnotherSpin takes priority over the type, so a NoAward result with a
                        // spin left still gets the spin-again label rather than the close label.
                        data.hasAnotherSpin -> R.string.wheel_offer_spin_again
                        data.type == NoAward -> R.string.wheel_offer_close
                        else -> R.string.wheel_offer_nice
                    }
                ),
                colors = if (data.type == Points) ChevronButtonDefaults.colorsSecondary(AppTheme.palette.secondaryButton)
                else ChevronButtonDefaults.colorsPrimary(),
                onClick = { onAction(WheelOfferInteraction.ConsumeAward(null)) },
            )
        }

        // Confetti is added only for Points and Vouchers and is drawn on top of the content and
        // the button.
        if (data.type == Points || data.type == Vouchers) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // With the 1.8f spacer below, this splits the leftover height 1 : 1.8, so about
                // 36% of it sits above the 300 dp animation.
                Spacer(Modifier.weight(1f))
                val animationComposition =
                    rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.confetti)).value
                LottieAnimation(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(300.dp),
                    composition = animationComposition,
                    contentScale = ContentScale.Crop,
                )
                Spacer(Modifier.weight(1.8f))
            }
        }
    }
}

/**
 * Returns null both when the award has no image and when the URL type is Unknown. Callers then
 * pass that null on as the image model.
 */
@Composable
internal fun getWheelOfferAwardImageUrl(award: WheelGameReceivedAwardData): String? {
    if (award.imageUrl == null) return null
    return when (award.imageUrlType) {
        // A Complete URL is used exactly as received.
        Complete -> award.imageUrl
        // A Template URL is sized using AwardImageSize.value, the number 200 taken from the dp
        // value, together with the award's image extension.
        Template -> getSizedImageUrl(
            award.imageUrl,
            AwardImageSize.value,
            award.imageExtension
        )

        Unknown -> null
    }
}

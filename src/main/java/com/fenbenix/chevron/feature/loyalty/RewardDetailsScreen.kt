/*
 * Renders a loyalty reward detail page: a top bar with only a back icon, a scrolling body with the
 * reward image, points, title and subtitle, an optional confetti overlay, and an optional tappable
 * hold-message row pinned under the body. All content comes in as parameters, and taps go back to
 * the caller through onClickBack and onClickShowCTRVoucherHoldMessage. The only state shared
 * across sections is hasNoImage. It starts true when no URL is given, and the async image
 * callbacks update it, so confetti plays only while no remote image is shown.
 */
package com.fenbenix.chevron.feature.loyalty

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.defaultTopAppBarColors
import com.fenbenix.chevron.utils.compose.getSizedImageUrl
import com.fenbenix.chevron.utils.compose.thenIf
import com.valentinilk.shimmer.shimmer
import java.text.NumberFormat
import java.util.Locale

/**
 * The sign of points drives two things: the colour of the points text, and whether the
 * hold-message row can appear at all. The row also needs showCtrHoldMessage to be true, which it
 * is by default.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RewardDetailsScreen(
    title: String?,
    subtitle: String?,
    points: Int?,
    imageUrl: String?,
    useSizedImage: Boolean,
    showConfetti: Boolean,
    ctrVoucherHoldMessageTitle: String,
    showCtrHoldMessage: Boolean = true,
    onClickBack: () -> Unit,
    onClickShowCTRVoucherHoldMessage: () -> Unit,
) {
    WhiteStatusBar()

    // System bar padding on the outer column keeps both the top bar and the bottom hold row clear
    // of the status and navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(
            title = {},
            navigationIcon = {
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = onClickBack)
                )
            },
            colors = defaultTopAppBarColors(),
        )

        // weight(1f) gives the body all the height left after the top bar and the optional hold
        // row, so the row stays pinned at the bottom while the body scrolls. A Box is used so the
        // confetti column can be drawn on top of the scrolling content.
        Box(modifier = Modifier.weight(1f)) {

            // This value is set from the URL once, on first composition. After that, only the
            // image loader's onSuccess and onError callbacks change it.
            var hasNoImage by remember { mutableStateOf(imageUrl.isNullOrEmpty()) }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Screen width minus the horizontal padding, capped at 500dp for the image box
                val imageWidth = LocalConfiguration.current.screenWidthDp.dp - 48.dp
                // Example: a 360dp-wide screen gives imageWidth 312dp, below the cap. A 600dp
                // screen gives 552dp, which is capped to 500dp here.
                val maxImageSize = imageWidth.coerceAtMost(500.dp)

                // An empty but non-null URL still takes this loading branch. Only null falls back
                // to the bundled enrollment image.
                if (imageUrl != null) {
                    // These two flags live only inside this branch and are driven solely by the
                    // painter callbacks below. Together they decide the shimmer, the placeholder
                    // background and the broken-image icon.
                    var isLoading by remember { mutableStateOf(true) }
                    var isError by remember { mutableStateOf(false) }

                    // sizeIn only caps the box, so it takes the size of the loaded image up to
                    // maxImageSize. While loading, or after an error, the surface background keeps
                    // the placeholder area visible behind the shimmer or the icon.
                    Box(
                        modifier = Modifier
                            .padding(24.dp)
                            .sizeIn(maxWidth = maxImageSize, maxHeight = maxImageSize)
                            .clip(RoundedCornerShape(8.dp))
                            .thenIf(Modifier.shimmer(), isLoading)
                            .thenIf(Modifier.background(AppTheme.palette.surface), isLoading || isError)
                    ) {
                        // The broken-image icon appears only after loading has finished with an
                        // error, so it never overlaps the shimmer.
                        if (isLoading.not() && isError)
                            Icon(
                                painter = painterResource(R.drawable.ic_broken_image),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(64.dp)
                                    .align(Alignment.Center),
                                tint = AppTheme.palette.onSurface
                            )

                        // The uncapped imageWidth value is passed here, not maxImageSize. A 600dp
                        // screen therefore requests a 552dp-wide image even though the box is
                        // capped at 500dp.
                        val sizedImageUrl = if (useSizedImage) {
                            getSizedImageUrl(
                                url = imageUrl,
                                maxWidthDp = imageWidth.value
                            )
                        } else
                            imageUrl

                        // Each callback sets all three flags at once. A success hides the
                        // confetti, while a failure clears loading, shows the broken-image icon
                        // and allows the confetti to play.
                        Image(
                            painter = rememberAsyncImagePainter(
                                model = sizedImageUrl,
                                onSuccess = {
                                    isLoading = false
                                    isError = false
                                    hasNoImage = false
                                },
                                onError = {
                                    isLoading = false
                                    isError = true
                                    hasNoImage = true
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier.clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Fit
                        )
                    }
                } else
                    Image(
                        painter = painterResource(R.drawable.img_bonus_offer_enrollment),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(24.dp)
                            .widthIn(max = 500.dp)
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(8.dp))
                    )


                // A positive amount uses the primary colour; zero or a negative amount uses the
                // error colour. For example, 1500 is shown as "1,500" in primary, and -200 as
                // "-200" in error.
                points?.let {
                    val color =
                        if (it > 0) AppTheme.palette.primary else AppTheme.palette.error

                    // Formatting is fixed to the US locale, so the digit grouping stays the same
                    // whatever the device language is.
                    val formattedPointText = NumberFormat.getNumberInstance(Locale.US)
                        .format(points)

                    Text(
                        text = stringResource(R.string.count_pts, formattedPointText),
                        modifier = Modifier.padding(horizontal = 24.dp),
                        color = color,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.headlineMedium,
                    )
                }

                // A null title is skipped entirely. An empty string still produces an empty Text
                // with its top padding.
                title?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp),
                        color = AppTheme.palette.onSurface,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.titleLarge,
                    )
                }

                // The subtitle follows the same null rule as the title, in a muted colour.
                subtitle?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp),
                        color = AppTheme.palette.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.bodyLarge,
                    )
                }
            }

            // The overlay is declared after the scrolling column, so it draws on top of it. It
            // fills the top 40% of the body below a 24dp inset and does not scroll with the
            // content.
            if (hasNoImage && showConfetti) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // The composition loads asynchronously from the raw resource. Until it is
                    // ready, LottieAnimation has nothing to draw.
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.RawRes(R.raw.confetti)
                    )
                    // FillBounds stretches the animation to the full width and 40% height
                    // regardless of its own aspect ratio.
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .fillMaxWidth()
                            .fillMaxHeight(0.4f),
                        contentScale = ContentScale.FillBounds,
                    )
                }
            }
        }

        // CTR voucher needs to remind user about the hold period
        if (showCtrHoldMessage && ctrVoucherHoldMessageTitle.isNotBlank() && points != null && points < 0) {
            // The row appears only when the flag is on, the title is not blank, and points is
            // negative. For example, points -500 shows it, while 0 or null does not. The 24dp
            // bottom padding comes before clickable, so it stays outside the touch area. The 12dp
            // padding comes after it, so it enlarges the tap target. Passing indication = null
            // removes the ripple, and the remembered interaction source keeps the same instance
            // across recompositions.
            Row(
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onClickShowCTRVoucherHoldMessage
                    )
                    .padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The info icon and the title sit centred together with 4dp between them. Tapping
                // anywhere on the row opens the hold message.
                Icon(
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = AppTheme.palette.onSurface
                )

                Text(
                    text = ctrVoucherHoldMessageTitle,
                    color = AppTheme.palette.onSurface,
                    style = AppTheme.typography.labelMedium
                )
            }
        }
    }
}

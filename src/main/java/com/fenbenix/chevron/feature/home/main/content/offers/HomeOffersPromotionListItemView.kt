/*
 * Renders one offer as a tappable card in the home offers list, styled one way for banner offers
 * and another for regular cards. If the offer has an image URL, the image is loaded with Coil from
 * a URL built from the screen width in pixels. A shimmer placeholder shows while the image loads,
 * and a broken-image icon shows if loading fails. Two state flags, set from the painter's
 * callbacks, decide which of these shows. The title and short text always follow below, and the
 * caller supplies the shared Shimmer instance and the click handler.
 */
package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import androidx.compose.foundation.layout.aspectRatio
import coil.size.Size
import com.chevron.extramile.R
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.utils.buildImageUrl
import com.fenbenix.chevron.utils.compose.AppTheme
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer

@Composable
fun HomeOffersPromotionListItemView(
    offer: Offer,
    shimmerInstance: Shimmer,
    onClick: () -> Unit
) {
    // An empty URL drops the whole image section, so the column then needs its own 24dp top
    // padding instead of 0dp.
    val hasImage = offer.imageUrl.isNotEmpty()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(
                color = if (offer.isBanner) AppTheme.palette.bannerBackground
                else AppTheme.palette.cardBackground,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(
                start = 0.dp,
                top = if (hasImage) 0.dp else 24.dp,
                end = 0.dp,
                bottom = 24.dp
            )
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        if (hasImage) {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // Plain remember, so after a configuration change the shimmer starts out visible
                // again until the painter reports a state other than Loading.
                var showShimmer by remember { mutableStateOf(true) }
                // Saved across configuration changes, unlike showShimmer, so a failed load keeps
                // showing the broken icon after recreation.
                var showBrokenIcon by rememberSaveable { mutableStateOf(false) }

                // The shimmer is hidden as soon as the broken icon is due, even if a Loading state
                // set showShimmer back to true. The 2:1 box reserves image-like height while
                // nothing is drawn.
                if (showShimmer && !showBrokenIcon) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(2f)
                            .shimmer(shimmerInstance)
                    )
                }

                if (showBrokenIcon) {
                    Box(
                        modifier = Modifier.fillMaxWidth().aspectRatio(2f),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_broken_image),
                            contentDescription = null,
                            modifier = Modifier.size(32.dp),
                            tint = if (offer.isBanner) AppTheme.palette.bannerIcon
                            else AppTheme.palette.cardIcon
                        )
                    }
                }

                // The requested width is the screen width in dp converted to pixels; for example,
                // 360dp at a density of 3 gives 1080px.
                val screenWidthDp = LocalConfiguration.current.screenWidthDp
                val screenWidthPx = with(LocalDensity.current) { screenWidthDp.dp.roundToPx() }
                val context = LocalContext.current
                // Size.ORIGINAL tells Coil to decode at the source dimensions rather than scale
                // down to the view's size.
                val barebones = ImageRequest.Builder(context)
                    .data(offer.imageUrl.buildImageUrl(screenWidthPx, null, true))
                    .size(Size.ORIGINAL)
                    .build()

                // Banners run edge to edge at the top, while cards get a 24dp inset on the start,
                // top and end. Both keep 8dp below and rounded corners.
                val imageModifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = if (offer.isBanner) 0.dp else 24.dp,
                        top = if (offer.isBanner) 0.dp else 24.dp,
                        end = if (offer.isBanner) 0.dp else 24.dp,
                        bottom = 8.dp
                    )
                    .clip(RoundedCornerShape(8.dp))

                // The Box stacks its children, so the placeholder or icon and the image share the
                // top-start corner. The transform lambda sets showBrokenIcon once an Error state
                // arrives. The onState lambda keeps showShimmer true only while the state is
                // Loading, so Success, Error or Empty all hide it.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = barebones,
                        transform = { state ->
                            if (state is AsyncImagePainter.State.Error) showBrokenIcon = true
                            state
                        },
                        onState = { state ->
                            showShimmer = state is AsyncImagePainter.State.Loading
                        }
                    ),
                    contentDescription = null,
                    modifier = imageModifier,
                    contentScale = ContentScale.FillWidth
                )
            }
        }

        // On a banner, the card background colour is used as the text colour, contrasting with the
        // banner background.
        Text(
            text = offer.title,
            modifier = Modifier.padding(horizontal = 24.dp),
            color = if (offer.isBanner) AppTheme.palette.cardBackground
            else AppTheme.palette.cardText,
            style = AppTheme.typography.titleMedium
        )

        Text(
            text = offer.shortText,
            modifier = Modifier.padding(horizontal = 24.dp),
            color = if (offer.isBanner) AppTheme.palette.cardBackground
            else AppTheme.palette.cardText,
            style = AppTheme.typography.bodyMedium
        )
    }
}

/*
 * Draws one wheel game offer card. A 3:1 rounded image area shimmers until HomeOfferWheelGameImage
 * reports a successful load, followed by the title, a FlowRow filled by wheelGameItemContent, and
 * the short text. The image callback is the only place that changes the two loading flags, and
 * those flags decide which modifiers the image box gets. When the offer has wheelGame data, it is
 * also passed to LoadWheelGameImages at the end of the column.
 */
package com.fenbenix.chevron.feature.home.main.content.offers

import com.fenbenix.chevron.model.offer.getUiRetailer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fenbenix.chevron.feature.offers.wheel.view.LoadWheelGameImages
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.conditionallyApply
import androidx.compose.ui.draw.shadow
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer

@Composable
fun HomeOfferWheelGameItemView(
    modifier: Modifier = Modifier,
    shimmerInstance: Shimmer,
    offer: Offer,
    limitLines: Boolean,
    onClick: () -> Unit,
) {
    // Width divided by height, so a 300dp wide card gets a 100dp tall image area.
    val wheelImageAspectRatio = 3f

    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = 0.dp,
                shape = RoundedCornerShape(8.dp),
            )
            .background(
                color = AppTheme.palette.cardBackground,
                shape = RoundedCornerShape(8.dp),
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Held with plain remember, so it goes back to true whenever this composable re-enters
        // composition; only the success callback below clears it.
        var isLoading by remember { mutableStateOf(true) }
        // Saved across configuration changes, unlike isLoading, so after a restore both flags can
        // be true at once.
        var isLoaded by rememberSaveable {
            mutableStateOf(false)
        }
        // The shimmer is applied only while isLoading is true. The shimmerBackground fill is
        // applied while either flag is true, so it stays behind the image after loading.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(ratio = wheelImageAspectRatio)
                .clip(RoundedCornerShape(8.dp))
                .conditionallyApply(
                    Modifier.shimmer(shimmerInstance),
                    isLoading,
                )
                .conditionallyApply(
                    Modifier.background(AppTheme.palette.shimmerBackground),
                    isLoading || isLoaded,
                ),
        ) {
            // A successful load stops the shimmer and marks the image as loaded in a single step.
            HomeOfferWheelGameImage(
                offer = offer,
                onSuccessImageLoad = {
                    isLoading = false
                    isLoaded = true
                },
            )
        }

        Text(
            text = offer.title,
            modifier = Modifier
                .padding(top = 12.dp),
            color = AppTheme.palette.titleText,
            style = AppTheme.typography.titleStyle,
        )

        FlowRow(
            modifier = Modifier
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(
                space = 4.dp,
                alignment = Alignment.CenterVertically,
            ),
        ) {
            // wheelGameItemContent(offer) returns a lambda that takes the FlowRow scope, and it is
            // invoked here with this row's scope.
            wheelGameItemContent(offer)(this)
        }

        Text(
            text = offer.shortText,
            modifier = Modifier
                .padding(top = 4.dp),
            color = AppTheme.palette.shortTextColor,
            style = AppTheme.typography.shortTextStyle,
            overflow = TextOverflow.Ellipsis,
            // When limited, the retailer row takes one of the two available lines
            maxLines = if (!limitLines) {
                // Without a limit, the text can wrap to any length and is never ellipsized.
                Int.MAX_VALUE
            } else {
                var retailerRow = 0
                // A non-null getUiRetailer() result counts as one row, so 2 - 1 gives maxLines 1;
                // a null result leaves 2 lines.
                retailerRow += offer.retailer.getUiRetailer()?.let {
                    1
                } ?: 0

                2 - retailerRow
            },
        )

        // Skipped entirely when the offer has no wheelGame.
        offer.wheelGame?.let {
            LoadWheelGameImages(
                data = it,
            )
        }
    }
}

/*
 * Renders a clickable sweepstake card with a 3:1 banner image, a title, a row for badges and a
 * subtitle. Two state flags track the image load. The AsyncImage callbacks flip these flags, and
 * the flags switch the shimmer and placeholder modifiers on the image box. The subtitle's line
 * limit depends on whether any badge condition holds and on the multiLine argument.
 */
package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import com.fenbenix.chevron.model.offer.getUiRetailer
import com.fenbenix.chevron.model.offer.sweepstake.Sweepstake
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.roundedBorder
import com.fenbenix.chevron.utils.compose.thenIf
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer

@Composable
fun HomeOfferSweepstakeItemView(
    modifier: Modifier = Modifier,
    shimmerInstance: Shimmer,
    sweepstake: Sweepstake,
    multiLine: Boolean,
    onClick: () -> Unit,
) {
    // Clickable comes before padding, so the whole card, including its padded edge, responds to
    // taps. The border and background are drawn behind that same area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .roundedBorder(RoundedCornerShape(8.dp))
            .background(AppTheme.palette.cardBackground, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Uses plain remember, so after recreation the loading flag starts true again and shimmer
        // shows until AsyncImage reports once more.
        val isImageLoading = remember { mutableStateOf(true) }
        // Uses rememberSaveable, so an error survives recreation. Nothing in this composable sets
        // it back to false.
        val isImageError = rememberSaveable { mutableStateOf(false) }

        // Shimmer while the image loads; the placeholder background stays if it fails.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(3f)
                .clip(RoundedCornerShape(8.dp))
                .thenIf(Modifier.shimmer(shimmerInstance), isImageLoading.value)
                .thenIf(
                    Modifier.background(AppTheme.palette.imagePlaceholder),
                    isImageLoading.value || isImageError.value,
                ),
        ) {
            // onSuccess only clears loading, which removes both shimmer and placeholder. onError
            // also sets the error flag, which keeps the placeholder background visible.
            AsyncImage(
                model = sweepstake.imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                onSuccess = { isImageLoading.value = false },
                onError = {
                    isImageLoading.value = false
                    isImageError.value = true
                },
            )
        }

        // The title is capped at two lines and truncated with an ellipsis.
        Text(
            text = sweepstake.title,
            modifier = Modifier.padding(top = 12.dp),
            color = AppTheme.palette.titleColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.titleStyle,
        )

        // True when any one holds: a days-left value exists, the retailer maps to a non-null UI
        // retailer, or purchased entries are flagged.
        val hasBadge = sweepstake.daysLeft != null ||
                       sweepstake.retailer.getUiRetailer() != null ||
                       sweepstake.showPurchasedEntries

        FlowRow(
            modifier = Modifier.padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
        ) {
            // A null daysLeft adds nothing, leaving the row empty.
            sweepstake.daysLeft?.let { HomeOfferSweepstakeItemDaysLeftView(it) }
        }

        // Limited to one line only when hasBadge and multiLine are both true. For example,
        // daysLeft = 5 with multiLine = true gives 1 line, while multiLine = false gives 2.
        Text(
            text = sweepstake.subTitle,
            modifier = Modifier.padding(top = 4.dp),
            color = AppTheme.palette.subtitleColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (hasBadge && multiLine) 1 else 2,
            style = AppTheme.typography.subtitleStyle,
        )
    }
}

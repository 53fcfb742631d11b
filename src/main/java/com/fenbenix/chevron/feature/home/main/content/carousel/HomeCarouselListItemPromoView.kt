/*
 * Renders the body of a promo carousel card. When the item has a background, the background image
 * is requested asynchronously and a shimmer placeholder stands in until that image reports
 * success. After that, or at once when there is no background, a column shows an optional icon,
 * title and message. The `loaded` flag is the only state: the painter callbacks write it, and the
 * placeholder check reads it, so each change recomposes the view.
 */
package com.fenbenix.chevron.feature.home.main.content.carousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.fenbenix.chevron.model.CarouselItem
import com.fenbenix.chevron.utils.compose.AppTheme
import com.valentinilk.shimmer.Shimmer

@Composable
internal fun HomeCarouselListItemPromoView(
    item: CarouselItem,
    shimmerInstance: Shimmer,
) {
    // Starts false and becomes true only in onSuccess, so the placeholder stays both while the
    // image is loading and after an error.
    val loaded = remember { mutableStateOf(false) }

    // The image is composed even while the placeholder is showing, because its painter is what
    // starts the request and fires the callbacks; without it `loaded` would never turn true.
    if (item.hasBackground()) {
        Image(
            painter = rememberAsyncImagePainter(
                model = item.bgImageUrl,
                onSuccess = { loaded.value = true },
                onError = { loaded.value = false },
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }

    // Show the placeholder until the background image has loaded
    if (item.hasBackground() && !loaded.value) {
        HomeCarouselListItemPlaceholderView(shimmerInstance)
    } else {
        // Background colour is the theme background when the item has its own background image,
        // and the fallback colour otherwise.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(if (item.hasBackground()) AppTheme.palette.backgroundColor else AppTheme.palette.fallbackBackgroundColor)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            if (item.hasIcon()) {
                // Padding comes after size, so the 50dp box keeps 6dp free at the bottom and the
                // icon draws in 50x44dp.
                Image(
                    painter = rememberAsyncImagePainter(item.iconImageUrl),
                    contentDescription = null,
                    modifier = Modifier
                        .size(50.dp)
                        .padding(bottom = 6.dp)
                )
            }
            // Empty title or message is skipped entirely, so it adds no blank line and no extra
            // 2dp gap.
            if (item.title.isNotEmpty()) {
                Text(
                    text = item.title,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.palette.textColor,
                    style = AppTheme.typography.titleStyle
                )
            }
            if (item.message.isNotEmpty()) {
                Text(
                    text = item.message,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.palette.textColor,
                    style = AppTheme.typography.messageStyle
                )
            }
        }
    }
}

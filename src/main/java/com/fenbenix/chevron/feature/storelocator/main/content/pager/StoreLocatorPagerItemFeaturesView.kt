/*
 * Lays out a row of store feature icons: all of them when they fit the measured row width,
 * otherwise as many as fit followed by a "+N" count of the rest. A size callback stores the row
 * width in state, and a derived flag picks the branch. In the truncated branch, room for the count
 * label is reserved before icon slots are counted.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.pager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.fenbenix.chevron.model.store.StoreFeature
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.onSizeChanged

private val iconSize = 20.dp
private val itemSpacing = 6.dp
/**
 * Horizontal room taken by one icon plus the gap after it, used by both the fit test and the slot
 * count.
 */
private val iconSlotWidth = iconSize + itemSpacing

@Composable
internal fun StoreLocatorPagerItemFeaturesView(modifier: Modifier, storeFeatures: List<StoreFeature>) {
    // determine if there is enough space to show all of the features
    var widthDp by remember { mutableStateOf(0.dp) }
    // Keyed on the list, so a new list rebuilds the check. While the width is still 0 the check
    // fails, so the truncated branch shows first. Example: 4 features need 104dp, so a 110dp row
    // shows all.
    val shouldShowAllFeatures by remember(storeFeatures) {
        derivedStateOf {
            storeFeatures.size * iconSlotWidth < widthDp
        }
    }

    Row(
        modifier = modifier.onSizeChanged { width, _ -> widthDp = width },
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (shouldShowAllFeatures) {
            storeFeatures.forEach {
                StoreFeatureItemView(it)
            }
        } else {
            val textMeasurer = rememberTextMeasurer()
            // The sample text only sizes the reserved label space, and two digits are assumed
            // above 10 features.
            val comparisonText = when {
                storeFeatures.size > 10 -> "+88"
                else -> "+8"
            }
            val measuredText = textMeasurer.measure(comparisonText, style = AppTheme.typography.bodyStyle)
            val density = LocalDensity.current
            val reservedLabelWidth = remember(density, comparisonText) {
                with(density) { measuredText.size.width.toDp() }
            }
            // A 2dp margin is added to the measured label width.
            val commonIconWidth = 2.dp + reservedLabelWidth

            var availableWidth by remember { mutableStateOf(0.dp) }
            LaunchedEffect(widthDp, commonIconWidth) {
                // A zero width means not yet measured, so availableWidth keeps its last value (0
                // at start) until a real width arrives. Example: a 100dp row with a 14dp label
                // leaves 84dp.
                if (widthDp != 0.dp) availableWidth = widthDp - commonIconWidth
            }
            // Only whole slots count: 84dp / 26dp = 3.23, so 3 icons show and the label reads "+2"
            // for 5 features.
            val showNumber = remember(availableWidth) { (availableWidth / iconSlotWidth).toInt() }
            storeFeatures.take(showNumber).forEach { StoreFeatureItemView(it) }
            Text(
                text = "+${storeFeatures.size - showNumber}",
                color = AppTheme.palette.textColor,
                style = AppTheme.typography.bodyStyle
            )
        }
    }
}

@Composable
private fun StoreFeatureItemView(feature: StoreFeature) {
    Icon(
        painter = painterResource(feature.icon),
        contentDescription = null,
        modifier = Modifier.size(iconSize),
        tint = when {
            // Colorable icons take the text color, while others keep the drawable's own colors.
            feature.isColorable -> AppTheme.palette.textColor
            else -> Color.Unspecified
        }
    )
}

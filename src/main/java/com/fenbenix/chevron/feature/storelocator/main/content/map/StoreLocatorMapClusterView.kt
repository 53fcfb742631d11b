/*
 * Renders a map cluster marker as a brand-specific pin image with the cluster's store count
 * centred on top of it. Counts above 99 are capped to the text "99+" and drawn in the large text
 * style, while smaller counts use the small style. Either way, the font size is passed through
 * scaledTextSize.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.map

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.scaledTextSize
import com.fenbenix.chevron.utils.currentBrand

@Composable
fun StoreLocatorMapClusterView(
    clusterCount: Int
) {
    // Recomputed only when clusterCount changes; for example 100 gives true and 99 gives false.
    val exceedsValue = remember(clusterCount) { clusterCount > 99 }
    // Because this when has no else branch, adding a Brand value requires a branch here; EXTRAMILE
    // reuses the Texaco cluster pin.
    val clusterResource = when (currentBrand) {
        Brand.CHEVRON -> R.drawable.img_pin_map_cluster_chevron
        Brand.TEXACO -> R.drawable.img_pin_map_cluster_texaco
        Brand.EXTRAMILE -> R.drawable.img_pin_map_cluster_texaco
    }
    Box(contentAlignment = Alignment.Center) {
        Image(painter = painterResource(clusterResource), contentDescription = null)
        // The bottom padding pushes the centred text upward within the pin image.
        val textModifier = Modifier.padding(bottom = 6.dp)
        val messageContent = if (exceedsValue) "99+" else clusterCount.toString()
        val baseStyle = if (exceedsValue) {
            AppTheme.typography.textStyleLarge
        } else {
            AppTheme.typography.textStyleSmall
        }
        // Only the font size changes; every other attribute comes from the base style.
        val style = baseStyle.copy(fontSize = scaledTextSize(baseStyle.fontSize))
        Text(
            modifier = textModifier,
            text = messageContent,
            style = style,
            color = AppTheme.palette.clusterTextColor
        )
    }
}

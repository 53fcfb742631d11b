/*
 * Renders one store card in the store locator pager as a shadowed, clickable column; tapping it
 * passes the item's store to onStoreClick. The column puts the shared StoreItemView on top and a
 * row of feature icons below it. Navigation taps go through onNavigationClick. The icon row shows
 * up to two badge icons, chosen by the item's flags, then hands the remaining features to
 * StoreLocatorPagerItemFeaturesView.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.home.common.StoreItemView
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.currentBrand

@Composable
fun StoreLocatorPagerItemView(
    pagerItem: StoreLocatorPagerItem,
    onStoreClick: (Store) -> Unit,
    onNavigationClick: (Store) -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    // Modifier order matters here: the shadow sits outermost, the click and ripple cover the whole
    // card, and padding comes last so the background also fills the 16dp vertical inset.
    Column(
        modifier = Modifier
            .shadow(
                elevation = 12.dp,
                shape = shape,
                ambientColor = Color.Gray,
                spotColor = Color.Gray,
            )
            .clickable(
                interactionSource = remember {
                    // Remembered so the same interaction source, with its ripple state, survives
                    // recomposition.
                    MutableInteractionSource()
                },
                indication = ripple(),
                onClick = { onStoreClick(pagerItem.store) },
            )
            .background(AppTheme.palette.backgroundColor)
            .padding(vertical = 16.dp, horizontal = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Store summary, indented 8dp inside the card; its navigation action is handed to
        // onNavigationClick.
        StoreItemView(
            Modifier.padding(horizontal = 8.dp),
            pagerItem.store,
            false,
            false,
            null,
            onNavigationClick
        )
        // Badges sit 6dp apart, and the 12dp top padding separates this row from the store
        // summary.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 0.dp, top = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            if (pagerItem.hasExtras) {
                Icon(
                    painter = painterResource(R.drawable.ic_feature_extra_mile),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = if (currentBrand == Brand.EXTRAMILE) {
                        AppTheme.palette.extraMileTint
                    } else {
                        AppTheme.palette.chevronTint
                    },
                )
            }
            if (pagerItem.hasChevTexRewards) {
                Icon(
                    painter = painterResource(R.drawable.ic_rewards),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = if (currentBrand == Brand.EXTRAMILE) {
                        AppTheme.palette.chevronTint
                    } else {
                        AppTheme.palette.extraMileTint
                    },
                )
            }

            // Fills the row's width left after any badges and shows otherFeatures.
            StoreLocatorPagerItemFeaturesView(
                modifier = Modifier.fillMaxWidth(),
                storeFeatures = pagerItem.otherFeatures,
            )
        }

    }
}

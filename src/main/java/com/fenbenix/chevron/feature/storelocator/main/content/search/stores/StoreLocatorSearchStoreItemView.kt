/*
 * Renders one store as a tappable search-result row, with brand pin icons at the start, two
 * address lines in the middle and the distance at the end. Tapping anywhere on the row passes the
 * same Store back through onClick, and the composable keeps no state of its own.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.search.stores

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.model.store.StoreAddress
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer

@Composable
fun StoreLocatorSearchStoreItemView(
    store: Store,
    onClick: (Store) -> Unit
) {
    // clickable comes before padding, so the 12dp padding lies inside the touch target and the
    // whole row responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .filledContainer(color = AppTheme.palette.surface)
            .clickable { onClick(store) }
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Because this when is used as an expression, it must cover every Brand value, so a new
        // brand will not compile until it gets a pin drawable here.
        val pinRes = when (store.brand) {
            Brand.CHEVRON -> R.drawable.img_pin_chevron
            Brand.TEXACO -> R.drawable.img_pin_texaco
            Brand.EXTRAMILE -> R.drawable.img_pin_extramile
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = pinRes),
                contentDescription = null,
                modifier = Modifier
                    .size(width = 34.dp, height = 40.dp)
            )

            // Co-branded stores get a second pin 4dp after the brand pin, which widens the icon
            // group; the weighted address column absorbs the lost width.
            if (store.isCoBranded) {
                Image(
                    painter = painterResource(id = R.drawable.img_pin_extramile_2),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(width = 34.dp, height = 40.dp)
                )
            }
        }

        // weight(1f) gives this column all width left after the icons and distance, keeping the
        // distance at the end of the row; both lines are capped at one line so long addresses
        // cannot make the row taller.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = store.address.addressLine,
                color = AppTheme.palette.onSurface,
                maxLines = 1,
                style = AppTheme.typography.bodyAddress
            )
            Text(
                text = StoreAddress.formatCityStateZip(store.address),
                color = AppTheme.palette.onSurfaceVariant,
                maxLines = 1,
                style = AppTheme.typography.bodyCity
            )
        }
        // store.distance is passed as a format argument, so the string resource decides its number
        // format and unit text.
        Text(
            text = stringResource(R.string.distance_mi_float, store.distance),
            color = AppTheme.palette.muted,
            style = AppTheme.typography.label,
            modifier = Modifier.padding(end = 16.dp)
        )

    }
}

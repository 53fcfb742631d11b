/*
 * Draws one tappable card for a store in the locator list. The card holds a brand pin, the street
 * line above a city/state/zip line, and the distance on the right. Tapping anywhere on the card
 * hands the Store back through onStoreClick. The second line is built by
 * StoreAddress.formatCityStateZip, and the distance is formatted through a string resource.
 */
package com.fenbenix.chevron.feature.storelocator.main.bottomsheet.content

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
import com.fenbenix.chevron.utils.compose.cardContainer

@Composable
fun StoreLocatorBottomSheetStoresListItemView(
    store: Store,
    onStoreClick: (Store) -> Unit,
) {
    // Background and clickable are applied here, and the Row appends its 12dp padding after them,
    // so the padded area is still inside the tap target.
    val modifier = Modifier
        .fillMaxWidth()
        .cardContainer(
            AppTheme.colors.containerBackground
        )
        .clickable { onStoreClick(store) }

    Row(
        modifier = modifier.padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The when has no else branch, so it compiles only while these three cases cover every
        // Brand; a new brand needs a pin chosen here.
        val pin = when (store.brand) {
            Brand.CHEVRON -> R.drawable.img_pin_chevron
            Brand.TEXACO -> R.drawable.img_pin_texaco
            Brand.EXTRAMILE -> R.drawable.img_pin_extramile
        }
        
        Image(
            painter = painterResource(id = pin),
            contentDescription = null,
            modifier = Modifier.size(width = 34.dp, height = 40.dp)
        )

        // weight(1f) gives the address column whatever width the pin and distance leave. maxLines
        // = 1 stops each line from wrapping.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(
                text = store.address.addressLine,
                style = AppTheme.typography.bodyMedium,
                color = AppTheme.colors.textPrimary,
                maxLines = 1
            )
            Text(
                text = StoreAddress.formatCityStateZip(store.address),
                style = AppTheme.typography.bodySmall,
                color = AppTheme.colors.textSecondary,
                maxLines = 1
            )
        }

        // store.distance is the argument to the distance_mi_float format. The end padding adds to
        // the Row's own 12dp padding.
        Text(
            text = stringResource(R.string.distance_mi_float, store.distance),
            modifier = Modifier.padding(end = 16.dp),
            style = AppTheme.typography.labelMedium,
            color = AppTheme.colors.textAccent
        )
    }
}

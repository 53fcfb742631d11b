/*
 * Draws a single store's map pin, choosing the drawable from the store's brand and its selection
 * state, with no accessibility description.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.map

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fenbenix.chevron.feature.storelocator.getMapPinDrawable

@Composable
fun StoreLocatorMapClusterItemView(mapItem: StoreLocatorMapItem) {
    Image(painter = painterResource(getMapPinDrawable(mapItem.store.brand, mapItem.isSelected)), contentDescription = null)
}

package com.fenbenix.chevron.feature.storelocator.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import androidx.compose.runtime.remember
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import com.fenbenix.chevron.feature.storelocator.getMapPinDrawable
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.core.utils.toGoogleLatLng

@Composable
fun StoreDetailsMapMarkerView(
    modifier: Modifier,
    store: Store,
    onStoreSelected: (Store) -> Unit,
) {
    // The key comes from store.hashCode(), and the remembered state follows the store's position.
    // Returning false from onClick keeps the map's default marker-click behaviour after notifying.
    MarkerComposable(
        store.hashCode(),
        state = remember(store.latLng) { MarkerState(position = store.latLng.toGoogleLatLng()) },
        onClick = {
            onStoreSelected(store)
            false
        },
    ) {
        Image(
            modifier = modifier,
            painter = painterResource(getMapPinDrawable(store.brand, true)),
            contentDescription = null,
        )
    }
}

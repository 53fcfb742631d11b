package com.fenbenix.chevron.feature.storelocator.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.rememberMarkerState
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.core.utils.toGoogleLatLng

@Composable
fun StoreDetailsMapMarkerView(
    modifier: Modifier,
    store: Store,
    onStoreSelected: (Store) -> Unit,
) {
    // The key comes from store.hashCode(), and the remembered state keeps its first position.
    // Returning false from onClick keeps the map's default marker-click behaviour after notifying.
    MarkerComposable(
        store.hashCode(),
        state = rememberMarkerState(position = toGoogleLatLng(store.latLng)),
        onClick = {
            onStoreSelected(store)
            false
        },
    ) {
        StoreDetailsMarker(
            modifier = modifier,
            store = store,
        )
    }
}

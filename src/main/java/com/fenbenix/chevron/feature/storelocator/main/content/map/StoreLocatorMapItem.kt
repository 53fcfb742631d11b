/*
 * Wraps a Store as a Google Maps clustering item with a selection flag, so a change in selection
 * produces a new, unequal item.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.map

import androidx.compose.runtime.Immutable
import com.google.maps.android.clustering.ClusterItem
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.core.utils.toGoogleLatLng

/**
 * Internal cluster representation with additional state for rendering the marker correctly
 */
@Immutable
data class StoreLocatorMapItem(
    val store: Store,
    val isSelected: Boolean
) : ClusterItem {

    override fun getPosition() = store.latLng.toGoogleLatLng()

    /**
     * The selected marker gets z-index 2 and the others 1, so it draws above any markers it
     * overlaps.
     */
    override fun getZIndex(): Float = if (isSelected) 2f else 1f

    /**
     * With the title and snippet null, the clustering library has no default info-window text.
     */
    override fun getTitle(): String? = null

    override fun getSnippet(): String? = null

    companion object {
        val STUB = StoreLocatorMapItem(Store.STUB, false)
    }
}

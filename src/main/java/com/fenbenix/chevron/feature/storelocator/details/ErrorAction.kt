package com.fenbenix.chevron.feature.storelocator.details

import com.google.android.gms.maps.model.Marker
import com.fenbenix.chevron.model.store.Store

/**
 * Id 0: opens the dialer for the store.
 * Any other id: passes the store of a clicked marker on and consumes the click.
 */
class ErrorAction(
    val onAction: (Any?) -> Any?,
    val store: Store,
    val id: Int,
) : (Any?) -> Any {

override fun invoke(argument: Any?): Any {
    when (id) {
        0 -> {
            val it = argument as String
            onAction(StoreDetailsInteractions.OpenDialer(store))
            return Unit
        }
        else -> {
            // Returning true suppresses the map's default marker handling, which would move the
            // camera and open an info window.
            val it = argument as Marker
            onAction(store)
            return true
        }
    }
}
}

/*
 * Parcelable payloads that tell the not-at-station screen which case to show, each carrying an
 * optional store and, except TemporarilyUnavailable, a pay origin.
 */
package com.fenbenix.chevron.feature.home.notatstation

import android.os.Parcelable
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.store.Store
import kotlinx.parcelize.Parcelize

sealed class NotAtStationData(open val store: Store?) : Parcelable {

    @Parcelize
    class NotAtStation(override val store: Store?, val origin: PayOrigin) : NotAtStationData(store)

    @Parcelize
    class TemporarilyUnavailable(override val store: Store?) : NotAtStationData(store)

    @Parcelize
    class MobilePayUnavailable(override val store: Store?, val origin: PayOrigin) : NotAtStationData(store)

    /**
     * Only this case allows a null origin.
     */
    @Parcelize
    class LocationNotFound(override val store: Store?, val origin: PayOrigin?) : NotAtStationData(store)
}

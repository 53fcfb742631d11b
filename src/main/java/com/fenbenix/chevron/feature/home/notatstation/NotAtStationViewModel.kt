/*
 * Turns a NotAtStationData case into screen state for a home screen shown when the user is not at
 * a station, and exposes that state as a read-only StateFlow. Each update call builds a fresh
 * NotAtStationScreenState from its defaults, so nothing from an earlier case carries over. The map
 * centers on the nearest store when one is given, and otherwise on the last known device location.
 */
package com.fenbenix.chevron.feature.home.notatstation

import androidx.compose.runtime.Immutable
import com.chevron.extramile.R
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.core.utils.toGoogleLatLng
import com.fenbenix.core.utils.toGoogleLocationLatLng
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class NotAtStationViewModel @Inject constructor(
    val locationHelper: LocationHelper,
    localUserHelper: LocalUserHelper,
) : BaseChevronViewModel(localUserHelper) {
    companion object

    /**
     * Only this class writes the state, and collectors read it through state.
     */
    private val mutableState = MutableStateFlow(NotAtStationScreenState())
    val state: StateFlow<NotAtStationScreenState> = mutableState.asStateFlow()

    override fun getScreenName(): String = "home"

    override fun getScreenCategory(): String = "notAtStation"

    /**
     * Each call replaces the whole state, and fields a case doesn't set keep their defaults; for
     * example, MobilePayUnavailable keeps the mobile-pay-unavailable title and subtitle and leaves
     * how-it-works hidden.
     */
    fun update(data: NotAtStationData) {
        val store = data.store
        // When data carries a store, latLng is overwritten with that store's position; with a null
        // store the default taken from LocationHelper.lastLocation stays.
        mutableState.value = when (data) {
            is NotAtStationData.MobilePayUnavailable -> NotAtStationScreenState(nearestStore = store)
            is NotAtStationData.NotAtStation -> NotAtStationScreenState(
                titleRes = R.string.find_the_nearest_station,
                howItWorksVisible = true,
                nearestStore = store,
            )
            is NotAtStationData.TemporarilyUnavailable -> NotAtStationScreenState(
                titleRes = R.string.temporary_disabled_title,
                nearestStore = store,
            )
            is NotAtStationData.LocationNotFound -> NotAtStationScreenState(
                titleRes = R.string.location_not_found_error_title,
                subtitleRes = R.string.location_not_found_error_message,
                nearestStore = store,
            )
        }.let { state -> store?.let { state.copy(latLng = it.latLng.toGoogleLatLng()) } ?: state }
    }

    /**
     * The latLng default is read from LocationHelper.lastLocation each time an instance is built
     * without one, so it reflects the location at that moment; mapZoom starts at 14.
     */
    @Immutable
    data class NotAtStationScreenState(
        val titleRes: Int = R.string.mobile_pay_unavailable,
        val subtitleRes: Int = R.string.currently_mobile_pay_is_not_available,
        val mapTitleRes: Int = R.string.closest_station_with_mobile_pay,
        val howItWorksVisible: Boolean = false,
        val nearestStore: Store? = null,
        val disabledStoreFeatures: List<String> = listOf(),
        val mapProperties: MapProperties = MapProperties(),
        val mapUiSettings: MapUiSettings = MapUiSettings(),
        val latLng: LatLng = LocationHelper.lastLocation.toGoogleLocationLatLng(),
        val mapZoom: Float = 14f
    )
}

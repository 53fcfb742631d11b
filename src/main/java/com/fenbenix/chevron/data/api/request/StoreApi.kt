package com.fenbenix.chevron.data.api.request

import com.fenbenix.chevron.type.DistanceUnit
import com.fenbenix.chevron.type.RadiusInputType
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.fenbenix.chevron.CheckInStation
import com.fenbenix.chevron.GetRecentStores
import com.fenbenix.chevron.GetStores
import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.model.store.StoreFeature
import com.fenbenix.chevron.model.store.fromApi
import com.fenbenix.chevron.model.store.toApi
import com.fenbenix.chevron.model.toApi
import com.fenbenix.chevron.type.CheckInStoreInput
import com.fenbenix.chevron.type.StoreLocatorInputType
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.LatLng

/**
 * Store search, recently visited stores and check-in at a store.
 */
class StoreApi(
    apolloClient: ApolloClient,
    localUserHelper: LocalUserHelper,
    maintenanceModeManager: MaintenanceModeManager
) : BaseFenbenixApi(apolloClient, localUserHelper, maintenanceModeManager) {

    /**
     * Stores around [latLng]; [lastLatLng] is the user's own location, from which distances are
     * measured. [radius] is in meters; a null radius or limit is left out of the input. Only stores
     * that have every feature named in [filters] (StoreFeature names) are returned.
     */
    suspend fun stores(
        latLng: LatLng,
        lastLatLng: LatLng?,
        radius: Double? = null,
        limit: Int? = null,
        filters: List<String> = emptyList()
    ): List<Store> {
        val query = apolloClient.query(
            GetStores(
                StoreLocatorInputType(
                    location = latLng.toApi(),
                    userLocation = Optional.presentIfNotNull(lastLatLng?.toApi()),
                    radius = Optional.presentIfNotNull(radius?.let { RadiusInputType(DistanceUnit.Kilometers, Optional.present(it / 1000)) }),
                    skip = Optional.present(null),
                    count = Optional.present(limit),
                    storeFeatures = Optional.presentIfNotNull(filters.takeIf { it.isNotEmpty() }?.map { StoreFeature.valueOf(it).toApi() })
                )
            )
        )
        return callApi(query).stores?.stores.orEmpty().filterNotNull().map { it.store.fromApi() }
    }

    suspend fun recentStores(): List<Store> =
        callApi(apolloClient.query(GetRecentStores()))
            .recentStores?.stores.orEmpty().filterNotNull().map { it.store.fromApi() }

    /**
     * Checks the user in at the store's check-in location, sending where the user is.
     */
    suspend fun checkInStore(storeId: String, latLng: LatLng): CheckInStation.StoreCheckIn =
        callApi(apolloClient.mutation(CheckInStation(CheckInStoreInput(storeId, latLng.toApi()))))
            .storeCheckIn ?: throw FenbenixException.API_FAIL
}

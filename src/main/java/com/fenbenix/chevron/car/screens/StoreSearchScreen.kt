package com.fenbenix.chevron.car.screens

import android.location.Address
import androidx.car.app.constraints.ConstraintManager
import androidx.car.app.model.Action
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.car.app.model.SearchTemplate
import androidx.car.app.model.Template
import com.chevron.extramile.R
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.car.service.ChevronCarContext
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.core.utils.LatLng
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.core.utils.toLatLng
import kotlin.math.min

/**
 * Store search: the typed text is looked up as addresses; picking an address lists the stores
 * near it, and picking a store opens its details.
 */
class StoreSearchScreen(chevContext: ChevronCarContext) : BaseChevronCarScreen(chevContext) {
    private var addresses: List<Address> = emptyList()
    private var stores: List<Store>? = null

    override fun getAnalyticsScreenCategory() = "storeLocator"
    override fun getAnalyticsScreenName() = "storeSearch"

    override fun onGetTemplate(): Template {
        val list = ItemList.Builder()
        stores?.forEach { store ->
            list.addItem(Row.Builder().setTitle(store.address.addressLine)
                .setOnClickListener(ScreenPayloadClickListener(this, store, 6)).build())
        } ?: addresses.forEach { address ->
            list.addItem(Row.Builder().setTitle(address.getAddressLine(0) ?: address.featureName ?: "")
                .setOnClickListener(ScreenPayloadClickListener(this, address, 0)).build())
        }
        if (stores != null) list.setNoItemsMessage(getString(R.string.car_no_stations_issue))
        return SearchTemplate.Builder(object : SearchTemplate.SearchCallback {
            override fun onSearchSubmitted(searchText: String) {
                setContentDirty(true)
                launchInScope {
                    addresses = chevContext.locationHelper.getAddressesFromQuery(searchText).orEmpty()
                    stores = null
                    setContentDirty(false)
                }
            }
        }).setHeaderAction(Action.BACK)
            .setShowKeyboardByDefault(addresses.isEmpty() && stores == null)
            .setLoading(contentDirty)
            .apply { if (!contentDirty) setItemList(list.build()) }
            .build()
    }

    internal suspend fun loadStores(address: Address, loadingScreen: LoadingScreen) {
        setContentDirty(true)
        try {
            val limit = min(carContext.getCarService(ConstraintManager::class.java)
                .getContentLimit(ConstraintManager.CONTENT_LIMIT_TYPE_LIST), MAX_RECOMMENDED_LIST_LENGTH)
            stores = chevContext.backend.storesApi.stores(
                LatLng(address.latitude, address.longitude),
                LocationHelper.getLastSafeLocation()?.toLatLng(),
                limit = limit
            ).take(limit)
            chevContext.analyticsHelper.trackStationSearch(stores.orEmpty().size, address.getAddressLine(0))
        } catch (e: FenbenixException) {
            handleApiError(e)
        } finally {
            setContentDirty(false)
            finishScreen(loadingScreen)
        }
    }
}

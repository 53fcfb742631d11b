/*
 * Backs a screen for picking a station when contacting help. It loads recent stores from storeApi
 * and, if a last known location exists, up to three nearby stores, and merges both with header
 * rows into searchResults. Typing into searchQuery runs an address search through locationHelper
 * via SearchQueryCallback, which fills suggestions with the matching addresses followed by the
 * recent-search entries. Picking a suggestion stores it in RecentAddresses and replaces
 * searchResults with stores near that address. The shared suppressSearch flag lets the view model
 * change the query itself without starting a search.
 */
package com.fenbenix.chevron.feature.home.account.help.contact

import android.location.Address
import android.location.Location
import androidx.annotation.StringRes
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.StoreApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.storelocator.AddressItem
import com.fenbenix.chevron.feature.storelocator.StoreItem
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.model.store.StoreFeature
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.base.BaseFenbenixPhoneViewModel
import com.fenbenix.core.utils.Event
import com.fenbenix.core.utils.LatLng
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.core.utils.toLatLng
import com.fenbenix.utils.binding.DataBindingAdapters.DoubleTypeItem
import com.fenbenix.utils.binding.StringFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive

class SelectStationViewModel(
    localUserHelper: LocalUserHelper,
    private val storeApi: StoreApi,
    private val locationHelper: LocationHelper,
) : BaseChevronViewModel(localUserHelper) {
    /**
     * A null value means the list has not been loaded; cachedSuggestions holds the recent-search
     * section until a suggestion click clears it.
     */
    private var recentStores: List<Store>? = null
    private var nearbyStores: List<Store>? = null
    private var cachedSuggestions: List<DoubleTypeItem<*>>? = null

    /**
     * While true, the next query change updates the callback's remembered text but starts no
     * search; the callback sets it back to false.
     */
    private var suppressSearch = false

    /**
     * Handed to every StoreItem as itemList, so the store items report through it; observers read
     * it via storeItemsSource.
     */
    private val storeItemsLiveData = MutableLiveData<Event<Store?>>()
    val storeItemsSource: MutableLiveData<Event<Store?>>
        get() = storeItemsLiveData
    val searchResults: ObservableArrayList<DoubleTypeItem<*>> = ObservableArrayList()
    val suggestions: ObservableArrayList<DoubleTypeItem<*>> = ObservableArrayList()

    val isSearching = ObservableBoolean(false)
    val clearSearch = ObservableBoolean(false)

    /**
     * The callback is attached at construction, so every set reaches it, including the ones this
     * view model makes itself.
     */
    val searchQuery = ObservableField("").apply {
        addOnPropertyChangedCallback(SearchQueryCallback(this, model = this@SelectStationViewModel))
    }
    private val storeFeatures = listOf(StoreFeature.CHEV_TEX_REWARDS)

    /**
     * With nearby [A, B, C], if disabledOrCurrent(A) is true the rows are current-location header,
     * A, nearby header, B, C; otherwise nearby header, A, B, C. A last-visited header and the
     * recent stores follow, and empty or null lists add nothing.
     */
    private fun rebuildSearchResults() {
        val items = mutableListOf<DoubleTypeItem<*>>()

        nearbyStores?.let { stores ->
            if (stores.isNotEmpty()) {
                val withLocation = disabledOrCurrent(stores.first())
                stores.forEachIndexed { index, s ->
                    when (index) {
                        0 -> {
                            // either current or nearby header before the first
                            items.add(
                                headerItem(if (withLocation) R.string.current_location else R.string.nearby)
                            )
                        }
                        1 -> {
                            // nearby before the second
                            if (withLocation) items.add(headerItem(R.string.nearby))
                        }
                    }
                    items.add(s.toStoreItem())
                }
            }
        }

        recentStores?.let { stores ->
            if (stores.isNotEmpty()) {
                items.add(headerItem(R.string.last_visited))
                stores.forEach { s ->
                    items.add(s.toStoreItem())
                }
            }
        }

        // Clear and addAll run under the list's lock, so other writers that lock it never
        // interleave with a half-built list.
        synchronized(searchResults) {
            searchResults.clear()
            searchResults.addAll(items)
        }
    }

    /**
     * Updates the field with the address suggestions based on the list of addresses passed,
     * followed by the recent searches.
     */
    private fun updateSuggestions(addresses: List<Address>?) {
        val items = mutableListOf<DoubleTypeItem<*>>()

        // Address matches come first, ahead of the recent-search section.
        addresses?.let {
            if (it.isNotEmpty()) {
                it.forEach { address ->
                    items.add(address.toAddressItem())
                }
            }
        }

        (cachedSuggestions ?: createSuggestions()?.also { suggestions ->
            cachedSuggestions = suggestions
        })?.let {
            // The recent section is built once and reused. When there are no recent addresses
            // nothing is cached, so it is built again next time.
            items.addAll(it)
        }

        synchronized(suggestions) {
            suggestions.clear()
            suggestions.addAll(items)
        }
    }

    /**
     * Returns null rather than an empty list, so a recent-searches header never appears with no
     * rows under it.
     */
    private fun createSuggestions(): MutableList<DoubleTypeItem<*>>? {
        val recent = RecentAddresses.recentAddresses()
        if (recent.isNotEmpty()) {
            return mutableListOf<DoubleTypeItem<*>>().also {
                it.add(
                    headerItem(R.string.recent_searches)
                )
                recent.forEach { addrs ->
                    it.add(addrs.toAddressItem())

                }
            }
        }
        return null
    }

    /**
     * suppressSearch is set before the query so that showing the chosen address line does not
     * start another address search. Clearing the cache lets the new recent entry appear next time.
     */
    fun onSuggestionClick(address: Address) {
        isSearching.set(false)
        suppressSearch = true
        searchQuery.set(address.getAddressLine(0))
        suggestions.clear()
        // address is now in recent
        RecentAddresses.addAddress(address)
        cachedSuggestions = null

        setKeyboardState(BaseFenbenixPhoneViewModel.KeyboardState.HIDE)

        screenLoading.value = true
        launchTask {
            getSearchStores(address = address)
        }
    }

    /**
     * Stores load only after RecentAddresses reports it has loaded; otherwise only the search
     * state is reset.
     */
    fun refreshStores() {
        nearbyStores = null
        if (RecentAddresses.loadedFlag.value) {
            screenLoading.value = true
            launchTask {
                updateStores()
            }
        } else {
            resetState()
        }
    }

    override val flowName: String
        get() = "feedback"

    override fun getScreenName(): String = "contactSelectStation"

    /**
     * suppressSearch surrounds the clear so that emptying the query does not show recent
     * suggestions as if the user had typed.
     */
    override fun resetState() {
        isSearching.set(false)
        suppressSearch = true
        searchQuery.set("")
        suppressSearch = false
        clearSearch.set(false)
        screenLoading.value = true
        super.resetState()
    }

    /**
     * A failed recent-stores request keeps the previous list, and the state reset runs either way.
     * Nearby stores are fetched only when a location is known; without one, loading ends here.
     */
    private suspend fun updateStores() {
        try {
            recentStores = storeApi.recentStores()
        } catch (e: FenbenixException) {
            // if no stores just continue
        } finally {
            resetState()
        }
        rebuildSearchResults()
        val location = LocationHelper.lastKnownLocation()
        if (location != null) {
            getNearestStores(location)
        } else {
            screenLoading.value = false
        }
    }

    private suspend fun getNearestStores(location: Location) {
        try {
            // pageSize and take both cap the list at three, which rebuildSearchResults relies on
            // for its header layout.
            nearbyStores = storeApi.stores(
                latLng = location.toLatLng(),
                searchLocation = LocationHelper.lastKnownLocation()?.toLatLng(),
                pageSize = 3
            ).take(3)

            rebuildSearchResults()
        } catch (exc: FenbenixException) {
            // refreshStores is passed as the retry action for the error.
            handleError(exc) { refreshStores() }
        } finally {
            screenLoading.value = false
        }
    }

    /**
     * Stores are found around the chosen address's coordinates, with the device location passed as
     * searchLocation. On failure the results are emptied and the retry repeats the whole
     * suggestion click.
     */
    private suspend fun getSearchStores(address: Address) {
        try {
            val latLng = LatLng(
                latitude = address.latitude,
                longitude = address.longitude
            )

            val stores = storeApi.stores(
                latLng = latLng,
                searchLocation = LocationHelper.lastKnownLocation()?.toLatLng()
            )

            synchronized(searchResults) {
                searchResults.clear()
                searchResults.addAll(stores.map { it.toStoreItem() })
            }
        } catch (exc: FenbenixException) {
            searchResults.clear()
            handleError(exc) { onSuggestionClick(address = address) }
        } finally {
            screenLoading.value = false
        }
    }

    private fun Store.toStoreItem(): DoubleTypeItem<*> {
        return DoubleTypeItem(
            StoreItem(
                store = this,
                storeFeatures = storeFeatures,
                itemList = storeItemsLiveData
            )
        )
    }

    private fun Address.toAddressItem(): DoubleTypeItem<*> {
        return DoubleTypeItem(AddressItem(this, ::onSuggestionClick))
    }

    private inner class SearchQueryCallback(
        private val field: ObservableField<String>,
        private val model: SelectStationViewModel
    ) : Observable.OnPropertyChangedCallback() {
        /**
         * job is the latest address search, cancelled when the text changes; text is the last
         * value seen, so repeat notifications with the same value do nothing.
         */
        private var job: Job? = null
        private var text: String = ""

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            field.get()?.let { value ->
                if (text != value) {
                    text = value

                    // every time we see a change in the search we cancel the existing task
                    job?.cancel()

                    if (!suppressSearch) {
                        isSearching.set(true)
                        // At least two non-blank characters are needed. For "a", only the recent
                        // section is shown, through updateSuggestions(null).
                        if (value.isNotBlank() && value.length > 1) {
                            job = model.launchTask {
                                val addrs = locationHelper.search(value)
                                // A search that was cancelled because the user kept typing drops
                                // its results instead of overwriting newer ones.
                                if (isActive) updateSuggestions(addresses = addrs)
                            }
                        } else {
                            updateSuggestions(addresses = null)
                        }
                    }
                }

                // Cleared on every notification with a non-null value, even an unchanged one, so a
                // suppression lasts for one notification only.
                suppressSearch = false
            }
        }
    }

    /**
     * A header row puts its string resource in the second slot of DoubleTypeItem, while stores and
     * addresses use the first.
     */
    private fun headerItem(@StringRes id: Int): DoubleTypeItem<*> {
        return DoubleTypeItem(second = StringFormatter(id))
    }
}

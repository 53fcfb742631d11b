/*
 * Keeps the store details state in a private `MutableStateFlow` that is exposed read-only as
 * `uiState`. `initialize` fills it from a store and the user's disabled features, and
 * `setMyLocationEnabled` toggles only the map's location flag. Both go through `update` and
 * `copy`, so fields they do not name keep their values.
 */
package com.fenbenix.chevron.feature.storelocator.details

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.model.store.StoreFeature

@HiltViewModel
class StoreDetailsViewModel @Inject constructor(
    localUserHelper: LocalUserHelper
) : BaseChevronViewModel(
    localUserHelper
) {
    /**
     * Screen name and category reported through the base view model.
     */
    override fun getScreenName(): String = "storeLocator"

    override fun getScreenCategory(): String = "stationDetails"

    private val mutableUiState = MutableStateFlow(StoreDetailsUiState())
    val uiState: StateFlow<StoreDetailsUiState> = mutableUiState.asStateFlow()

    /** Shows [store]: its phone, and its features without those the settings turned off, in their groups. */
    fun initialize(store: Store) {
        // Read from preferences on each call, so calling `initialize` again picks up changed
        // settings.
        val disabledFeatures = localUserHelper.preferencesHelper.getDisabledStoreFeatures()
        val features = store.features.filter { it !in disabledFeatures }
        mutableUiState.update {
            it.copy(
                store = store,
                hasPhone = store.phone.isNotBlank(),
                showCvxTexRewards = StoreFeature.ChevTexRewards in features,
                showExtraMileRewards = StoreFeature.ExtraMile in features,
                paymentsAndRewards = StoreFeature.paymentsAndRewards.filter { feature -> feature in features },
                products = StoreFeature.products.filter { feature -> feature in features },
                amenities = StoreFeature.amenities.filter { feature -> feature in features },
            )
        }
    }

    /** Shows or hides the user's own position on the map. */
    fun setMyLocationEnabled(isMyLocationEnabled: Boolean) {
        mutableUiState.update { it.copy(mapProperties = it.mapProperties.copy(isMyLocationEnabled = isMyLocationEnabled)) }
    }

}

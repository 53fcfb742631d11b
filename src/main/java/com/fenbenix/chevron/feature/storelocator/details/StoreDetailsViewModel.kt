package com.fenbenix.chevron.feature.storelocator.details

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
internal class StoreDetailsViewModel @Inject constructor(
    localUserHelper: LocalUserHelper
) : BaseChevronViewModel(
    localUserHelper
) {
    /**
     * Both names are fixed strings returned on every read.
     */
    override val screenName: String
        get() = "storeLocator"

    override val screenCategory: String
        get() = "stationDetails"

    private val mutableUiState = MutableStateFlow(StoreDetailsUiState())
    /**
     * Callers get a read-only view; only this class can emit new states.
     */
    val uiState: StateFlow<StoreDetailsUiState> = mutableUiState.asStateFlow()

}

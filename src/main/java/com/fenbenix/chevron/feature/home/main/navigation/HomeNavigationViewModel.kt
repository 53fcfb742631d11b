package com.fenbenix.chevron.feature.home.main.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch

/**
 * The scope is supplied by the caller, so collection lasts as long as that scope.
 */
class HomeNavigationViewModel(
    viewModelScope: CoroutineScope,
    isFuelingFlow: StateFlow<Boolean>
) {

    internal val mutableState = MutableStateFlow(HomeNavigationState())
    val state = mutableState.asStateFlow()

    init {
        // A running transaction shows as fueling; canPay changes only through setFueling.
        viewModelScope.launch {
            isFuelingFlow.collect { isFueling ->
                mutableState.getAndUpdate { value ->
                    value.copy(isFueling = isFueling)
                }
            }
        }
    }

    /** A mobile-pay station is at hand: the pay buttons show. */
    fun setFueling(isFueling: Boolean) {
        mutableState.getAndUpdate { value ->
            value.copy(canPay = isFueling)
        }
    }
}

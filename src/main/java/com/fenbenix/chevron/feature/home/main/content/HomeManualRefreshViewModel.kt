/*
 * Keeps the manual refresh state in a flow exposed read-only; each setter changes one flag through
 * update, copying the current state so the other flag is kept.
 */
package com.fenbenix.chevron.feature.home.main.content

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class HomeManualRefreshViewModel {

    private val mutableState = MutableStateFlow(HomeManualRefreshState())
    val state = mutableState.asStateFlow()

    fun setInProgress(inProgress: Boolean) {
        mutableState.update { it.copy(inProgress = inProgress) }
    }

    fun setAvailable(isAvailable: Boolean) {
        mutableState.update { it.copy(isAvailable = isAvailable) }
    }
}

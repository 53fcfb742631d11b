/*
 * Holds the store list for the selector screen as a read-only StateFlow. Callers push a list
 * through setStores, and the screen collects it.
 */
package com.fenbenix.chevron.feature.home.storeselector

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.utils.user.LocalUserHelper

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class StoreSelectorViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
) : BaseChevronViewModel(
    localUserHelper = localUserHelper,
) {

    override fun getScreenName(): String = "home"
    override fun getScreenCategory(): String = "homeLoggedIn"

    private val _stores = MutableStateFlow<List<Store>>(emptyList())
    val stores: StateFlow<List<Store>> = _stores.asStateFlow()

    /**
     * Each call replaces the whole list. MutableStateFlow drops a value equal to the current one,
     * so an identical list causes no recomposition.
     */
    fun setStores(stores: List<Store>) {
        _stores.value = stores
    }
}

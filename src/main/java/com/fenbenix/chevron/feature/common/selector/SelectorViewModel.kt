/*
 * Holds the selector's item list and selection as state flows and supplies the screen name and
 * category to the base view model. These default to "unspecified" and "selector" until
 * setScreenParams replaces them.
 */
package com.fenbenix.chevron.feature.common.selector

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class SelectorViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
) : BaseChevronViewModel(localUserHelper) {

    private var category: String = "selector"
    private var name: String = "unspecified"

    override fun getScreenCategory(): String = category
    override fun getScreenName(): String = name

    fun setScreenParams(name: String, category: String) {
        this.name = name
        this.category = category
    }

    /**
     * Writable so callers can publish a new list, while the screen collects the read-only items
     * view.
     */
    val itemsState = MutableStateFlow<List<SelectorItemViewModel>>(emptyList())
    val items = itemsState.asStateFlow()

    val mutableSelectedItem = MutableStateFlow<ItemData?>(null)

    /** Written by the item the user taps: its value. */
    val itemSelected = MutableStateFlow<Serializable?>(null)
    val selectedItem = mutableSelectedItem.asStateFlow()


    /**
     * Pairs a serializable key with the label shown for it.
     */
    class ItemData(
        val key: Serializable,
        val label: String,
    )
}

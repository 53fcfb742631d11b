/*
 * Holds the screen mode and search text, starting in nearest-stores mode with an empty query.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

data class SelectStationState(
    val state: State = State.NearestStores,
    val searchQuery: String = "",
) {
    /**
     * Computed once per instance; the two flags are always opposites.
     */
    val hasSearchQuery = searchQuery.isNotEmpty()
    val isSearchQueryEmpty = searchQuery.isEmpty()

    enum class State {
        NearestStores,
        Search,
        FoundStores
    }

    companion object {
        @JvmField
        val DEFAULT = SelectStationState()
    }
}

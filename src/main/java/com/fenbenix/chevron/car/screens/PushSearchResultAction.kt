/*
 * Pushes the search screen through its own screen manager and registers a SearchResultListener to
 * receive whatever result that screen returns when it is popped.
 */
package com.fenbenix.chevron.car.screens

import com.fenbenix.chevron.car.base.BaseChevronCarScreen

class PushSearchResultAction(
    private val searchScreen: StoreSearchScreen,
    private val baseScreen: BaseChevronCarScreen,
    private val mapScreen: MapScreen
) {
    suspend fun run() {
        searchScreen.screenManager.pushForResult(
            searchScreen,
            SearchResultListener(
                searchScreen,
                baseScreen,
                mapScreen
            )
        )
    }
}

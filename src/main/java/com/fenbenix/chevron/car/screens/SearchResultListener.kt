/*
 * Ignores any result that is not a Store. A Store goes to a StoreResultAction at once if the
 * search screen is already destroyed. Otherwise it goes to a ResultDestroyObserver that waits for
 * that destruction.
 */
package com.fenbenix.chevron.car.screens

import androidx.car.app.OnScreenResultListener
import androidx.lifecycle.Lifecycle
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.model.store.Store

class SearchResultListener(
    private val searchScreen: StoreSearchScreen,
    private val baseScreen: BaseChevronCarScreen,
    private val mapScreen: MapScreen
) : OnScreenResultListener {

    override fun onScreenResult(result: Any?) {
        if (result is Store) {
            // The state must be checked first because an observer added to an already destroyed
            // lifecycle never receives another onDestroy call.
            if (searchScreen.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                baseScreen.launchAction {
                    StoreResultAction(
                        mapScreen,
                        result
                    ).run()
                }
            } else {
                // Wait until the search screen is gone before handling the result
                searchScreen.lifecycle.addObserver(
                    ResultDestroyObserver(
                        searchScreen,
                        baseScreen,
                        result,
                        mapScreen
                    )
                )
            }
        }
    }
}

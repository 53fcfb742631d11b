/*
 * Waits for the search screen to be destroyed, then detaches itself and schedules a
 * PushForResultRunnable on the main looper to check in at the chosen store.
 */
package com.fenbenix.chevron.car.screens

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.model.store.Store

class PushForResultLifecycleObserver(
    private val searchScreen: StoreSearchScreen,
    private val screen: BaseChevronCarScreen,
    private val store: Store,
    private val mapScreen: MapScreen
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        searchScreen.lifecycle.removeObserver(this@PushForResultLifecycleObserver)
        // Posting defers the check-in until after this destroy callback has returned.
        Handler(Looper.getMainLooper()).post(PushForResultRunnable(screen, store, mapScreen))
    }
}

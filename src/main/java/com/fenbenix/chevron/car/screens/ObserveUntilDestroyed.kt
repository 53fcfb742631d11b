/*
 * A lifecycle observer waits for the details screen to be destroyed and then queues a check-in for
 * the chosen store on the map screen.
 */
package com.fenbenix.chevron.car.screens

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.model.store.Store

class ObserveUntilDestroyed(
    private val detailsScreen: StoreDetailsScreen,
    private val screen: BaseChevronCarScreen,
    private val store: Store,
    private val mapScreen: MapScreen,
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        // It detaches itself from the details screen's lifecycle before queueing the check-in.
        detailsScreen.lifecycle.removeObserver(this)
        // Posting to the main looper defers the check-in until this destroy callback has returned.
        Handler(Looper.getMainLooper()).post(
            PostedCheckIn(screen, store, mapScreen)
        )
    }
}

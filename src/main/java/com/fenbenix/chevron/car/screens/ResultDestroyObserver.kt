/*
 * A lifecycle observer that waits for the search screen to be destroyed. It then posts a
 * ScreenDestroyedTask for the chosen store to the main thread's message queue.
 */
package com.fenbenix.chevron.car.screens

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.model.store.Store

class ResultDestroyObserver(
    private val searchScreen: StoreSearchScreen,
    private val baseScreen: BaseChevronCarScreen,
    private val store: Store,
    private val mapScreen: MapScreen
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregisters itself, so the search screen's lifecycle no longer references this observer.
        searchScreen.lifecycle.removeObserver(this)

        val mainHandler = Handler(Looper.getMainLooper())
        // Posting the task makes it run as a later message instead of inside the destroy callback.
        mainHandler.post(
            ScreenDestroyedTask(
                baseScreen,
                store,
                mapScreen
            )
        )
    }
}

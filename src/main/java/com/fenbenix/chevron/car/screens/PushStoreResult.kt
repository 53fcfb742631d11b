/*
 * Pushes a store details screen and, once it hands back a Store, checks that store in on the map
 * screen using the map's current location. The listener waits until the details screen's lifecycle
 * reaches DESTROYED, either right away or through a one-shot lifecycle observer. The check-in then
 * runs in the calling screen's coroutine scope after a 100 ms delay and is moved to the main
 * thread if needed. A missing location shows a toast instead.
 */
package com.fenbenix.chevron.car.screens

import android.os.Handler
import android.os.Looper
import androidx.car.app.OnScreenResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.chevron.extramile.R
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.model.store.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Pushes the store details screen for result delivery and checks in the store when the result
 * listener is called.
 */
fun pushStoreResult(
  detailsScreen: StoreDetailsScreen,
  screen: BaseChevronCarScreen,
  mapScreen: MapScreen,
) {
  detailsScreen.screenManager.pushForResult(
    detailsScreen,
    object : OnScreenResultListener {
      override fun onScreenResult(result: Any?) {
        // A null result or any value that is not a Store ends the listener with no action.
        val store: Store = result as? Store ?: return
        // If the details screen is already destroyed, handle the result right away;
        // otherwise wait until it is destroyed.
        val state = detailsScreen.lifecycle.currentState

        if (state == Lifecycle.State.DESTROYED) {

          screen.launchInScope {
            // Waits 100 ms before reading the map screen's location.
            delay(100)
            // Compares the current thread with the main looper's thread to decide whether a switch
            // to the main dispatcher is needed.
            val isMain = Looper.getMainLooper().thread == Thread.currentThread()
            if (isMain) {
              val location = mapScreen.currentLocation
              // When no location is known yet, no check-in happens and the user sees a toast
              // instead.
              if (location != null) {
                MapScreen.checkIn(mapScreen, store, location)
              } else {
                mapScreen.showToast(R.string.location_in_progress_toast)
              }
            } else {
              // Starts a new coroutine scope on the main dispatcher so the location read and
              // check-in happen on the main thread.
              CoroutineScope(Dispatchers.Main).launch {
                val location = mapScreen.currentLocation
                if (location != null) {
                  MapScreen.checkIn(mapScreen, store, location)
                } else {
                  mapScreen.showToast(R.string.location_in_progress_toast)
                }
              }
            }
          }
          return
        }

        detailsScreen.lifecycle.addObserver(
          object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
              // The observer removes itself first, so it handles only this one destroy event.
              detailsScreen.lifecycle.removeObserver(this)

              val mainHandler = Handler(Looper.getMainLooper())
              // Posting to the main looper starts the check-in in a later main-thread message
              // rather than inside the destroy callback.
              mainHandler.post {
                screen.launchInScope {
                  delay(100)
                  val isMain = Looper.getMainLooper().thread == Thread.currentThread()
                  if (isMain) {
                    val location = mapScreen.currentLocation
                    if (location != null) {
                      MapScreen.checkIn(mapScreen, store, location)
                    } else {
                      mapScreen.showToast(R.string.location_in_progress_toast)
                    }
                  } else {
                    CoroutineScope(Dispatchers.Main).launch {
                      val location = mapScreen.currentLocation
                      if (location != null) {
                        MapScreen.checkIn(mapScreen, store, location)
                      } else {
                        mapScreen.showToast(R.string.location_in_progress_toast)
                      }
                    }
                  }
                }
              }
            }
          })
      }
    })
}

/*
 * Pushes a page screen for a result, then hands that result, along with the pump screen and
 * check-in result, to a coroutine launched through the base screen. Delivery always waits until
 * the pushed page's lifecycle is destroyed, so follow-up work runs only once the page is gone.
 */
package com.fenbenix.chevron.car.screens

import android.os.Handler
import android.os.Looper
import androidx.car.app.OnScreenResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.model.CheckInResult
import kotlinx.coroutines.CoroutineScope

class PushForResultCoroutine(
	private val pageScreen: SelectPumpPageScreen,
	private val screen: BaseChevronCarScreen,
	private val pumpScreen: SelectPumpScreen,
	private val checkInResult: CheckInResult,
) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		pageScreen.screenManager.pushForResult(pageScreen, object : OnScreenResultListener {
			override fun onScreenResult(result: Any?) {
				// Deliver right away if the page is already destroyed, otherwise wait for its destruction
				if (pageScreen.lifecycle.currentState == Lifecycle.State.DESTROYED) {
					screen.launchInScope(ResultDelivery(pumpScreen, checkInResult, result))
				} else {
					pageScreen.lifecycle.addObserver(object : DefaultLifecycleObserver {
						override fun onDestroy(owner: LifecycleOwner) {
							// Unregistering first keeps this observer from staying attached to the
							// destroyed lifecycle.
							pageScreen.lifecycle.removeObserver(this)
							val handler = Handler(Looper.getMainLooper())
							// Posting to the main looper defers the launch until the current
							// onDestroy dispatch has returned.
							handler.post(object : Runnable {
								override fun run() {
									screen.launchInScope(
										PendingResultDelivery(
											pumpScreen,
											checkInResult,
											result
										)
									)
								}
							})
						}
					})
				}
			}
		})
	}
}

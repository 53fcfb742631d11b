/*
 * Routes a car-app click to one of several screen transitions, chosen by an integer action id,
 * with the clicked item passed as an untyped payload. Each branch casts both the screen and the
 * payload to the exact types that id expects, so a mismatch throws ClassCastException at click
 * time. Some branches push a new screen, some return a chosen value to the screen that opened the
 * current one through setResult and finish, and one hands a check-in result to the pump screen.
 * When a pushed screen pops, its result callback calls invalidate on the calling screen so that
 * screen redraws.
 */
package com.fenbenix.chevron.car.screens

import android.location.Address
import android.os.Looper
import androidx.car.app.model.OnClickListener
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.model.CarWash
import com.fenbenix.chevron.model.CheckInResult
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.core.utils.CoreAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Any id other than 0 to 5 falls to the else branch, which also treats the screen as
 * StoreSearchScreen but expects a Store payload, whereas id 0 expects an Address.
 */
class ScreenActionClickListener(
    val screen: BaseChevronCarScreen,
    val payload: Any?,
    val actionId: Int,
) : OnClickListener {
    override fun onClick() {
        when (actionId) {
            0 -> {
                // The loading screen is pushed before the store load starts, so progress shows at
                // once, and the same instance is handed to loadStores below.
                val searchScreen = screen as StoreSearchScreen
                val loadingScreen = LoadingScreen(searchScreen.chevContext)
                searchScreen.pushScreen(loadingScreen)
                val address = payload as Address
                // The load runs in the search screen's own scope through launchInScope, so onClick
                // returns without waiting for the stores.
                searchScreen.launchInScope {
                    searchScreen.loadStores(address, loadingScreen)
                }
            }

            1 -> {
                val detailsScreen = screen as FuelingDetailsScreen
                @Suppress("UNCHECKED_CAST")
                val payMethods = payload as ArrayList<PayMethod>
                val paymentScreen = SelectPaymentScreen(detailsScreen.chevContext, payMethods)
                // The screen manager may only be used on the main thread
                if (Looper.getMainLooper().thread == Thread.currentThread()) {
                    // This lambda runs when the payment screen pops, and result is null if that
                    // screen finishes without setResult, which clears selectedPayMethod. The
                    // invalidate call makes the details screen rebuild its template with the new
                    // value.
                    paymentScreen.screenManager.pushForResult(paymentScreen) { result ->
                        detailsScreen.selectedPayMethod = result as PayMethod?
                        detailsScreen.invalidate()
                    }
                } else {
                    // Off the main thread the push is posted to a main-dispatcher scope, so it
                    // happens after onClick returns rather than during it.
                    CoroutineScope(Dispatchers.Main).launch {
                        paymentScreen.screenManager.pushForResult(paymentScreen) { result ->
                            detailsScreen.selectedPayMethod = result as PayMethod?
                            detailsScreen.invalidate()
                        }
                    }
                }
            }

            2 -> {
                val mapScreen = screen as MapScreen
                val storeDetailsScreen = StoreDetailsScreen(mapScreen.chevContext, payload as Store)
                // The screen manager may only be used on the main thread
                if (Looper.getMainLooper().thread == Thread.currentThread()) {
                    // No result is read here; popping the store details only triggers a redraw of
                    // the map.
                    storeDetailsScreen.screenManager.pushForResult(storeDetailsScreen) {
                        mapScreen.invalidate()
                    }
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        storeDetailsScreen.screenManager.pushForResult(storeDetailsScreen) {
                            mapScreen.invalidate()
                        }
                    }
                }
            }

            3 -> {
                val carwashScreen = screen as SelectCarwashScreen
                // setResult must come before finish so the carwash reaches the pushForResult
                // callback of the screen that opened this list.
                carwashScreen.setResult(payload as CarWash)
                carwashScreen.finish()
            }

            4 -> {
                val paymentScreen = screen as SelectPaymentScreen
                val method = payload as PayMethod
                paymentScreen.setResult(method)
                paymentScreen.finish()
                // Only the method's type and the CAR scope are passed to analytics, not the
                // PayMethod object itself.
                paymentScreen.chevContext.analyticsHelper.trackPayMethodSelected(
                    method.type,
                    CoreAnalytics.Scope.CAR
                )
            }

            // No screen is pushed in this branch; the pump screen itself shows the check-in
            // result.
            5 -> {
                (screen as SelectPumpScreen).showCheckInResult(1, payload as CheckInResult)
            }

            else -> {
                val searchScreen = screen as StoreSearchScreen
                val storeDetailsScreen = StoreDetailsScreen(searchScreen.chevContext, payload as Store)
                // The screen manager may only be used on the main thread
                if (Looper.getMainLooper().thread == Thread.currentThread()) {
                    // As with the map branch, the pop result is ignored and the search screen is
                    // only redrawn.
                    storeDetailsScreen.screenManager.pushForResult(storeDetailsScreen) {
                        searchScreen.invalidate()
                    }
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        storeDetailsScreen.screenManager.pushForResult(storeDetailsScreen) {
                            searchScreen.invalidate()
                        }
                    }
                }
            }
        }
    }
}

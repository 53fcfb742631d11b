/*
 * Handles clicks whose meaning depends on actionId and on a payload attached when the button or
 * row was built; each branch casts both the screen and the payload, so a mismatched pair fails
 * with a ClassCastException. Some branches push a follow-up screen and register a listener for its
 * result, doing so directly on the main thread or by posting to Dispatchers.Main otherwise. Others
 * act on a picker screen: they store the chosen item with setResult and then finish, so the screen
 * that pushed the picker receives that item in its result callback.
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

class ScreenPayloadClickListener(val screen: BaseChevronCarScreen, val payload: Any?, val actionId: Int) : OnClickListener {

    override fun onClick() {
        when (actionId) {
            0 -> {
                val context = screen as StoreSearchScreen
                val address = payload as Address
                val loadingScreen = context.chevContext.let(::LoadingScreen)
                // The loading screen is pushed before the search starts and is handed to
                // loadStores, so it is already visible while stores are fetched.
                context.pushScreen(loadingScreen)
                context.launchInScope { context.loadStores(address, loadingScreen) }
            }
            1 -> {
                val context = screen as FuelingDetailsScreen
                @Suppress("UNCHECKED_CAST") val paymentMethods = payload as List<PayMethod>
                val paymentScreen = context.chevContext.let { c -> SelectPaymentScreen(c, paymentMethods) }
                // Screens can only be pushed from the main thread
                if (Looper.getMainLooper().thread === Thread.currentThread()) {
                    paymentScreen.screenManager.pushForResult(paymentScreen, PaymentResultListener(paymentScreen, context))
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        // Off the main thread the push is wrapped in PaymentPushForResult and run
                        // on Dispatchers.Main in a new scope not bound to the screen.
                        PaymentPushForResult(paymentScreen, context)()
                    }
                }
            }
            2 -> {
                val context = screen as MapScreen
                val store = payload as Store
                val storeDetailsScreen: StoreDetailsScreen = context.chevContext.let { c -> StoreDetailsScreen(c, store) }
                if (Looper.getMainLooper().thread === Thread.currentThread()) {
                    pushStoreResult(storeDetailsScreen, context, context)
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        pushStoreResult(storeDetailsScreen, context, context)
                    }
                }
            }
            3 -> {
                val context = (screen as SelectCarwashScreen)
                // The nullable cast lets a null payload through, so a row with no car wash
                // finishes the picker with a null result.
                payload as CarWash?
                context.setResult(payload)
                context.finish()
            }
            4 -> {
                val context = screen as SelectPaymentScreen
                // Unlike the car wash branch, this cast rejects a null payload.
                payload as PayMethod
                context.setResult(payload)
                context.finish()
                // The analytics call runs after finish and reads the type from the payload
                // smart-cast above.
                context.chevContext.analyticsHelper.trackPayMethodSelected(
                        payload.type, CoreAnalytics.Scope.CAR)
            }
            5 -> {
                val context = (screen as SelectPumpScreen)
                val confirmed = payload as CheckInResult
                context.switchPage(1, confirmed)
            }
            else -> {
                // Any actionId other than 0 to 5 lands here and needs a StoreSearchScreen with a
                // Store payload.
                val context = screen as StoreSearchScreen
                val store = payload as Store
                val storeDetailsScreen: StoreDetailsScreen = context.chevContext.let { c -> StoreDetailsScreen(c, store) }
                if (Looper.getMainLooper().thread === Thread.currentThread()) {
                    // When the details screen returns, the search screen is invalidated so its
                    // template is rebuilt.
                    storeDetailsScreen.screenManager.pushForResult(storeDetailsScreen) { context.invalidate() }
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        storeDetailsScreen.screenManager.pushForResult(storeDetailsScreen) { context.invalidate() }
                    }
                }
            }
        }
    }
}

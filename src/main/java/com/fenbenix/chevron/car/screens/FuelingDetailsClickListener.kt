/*
 * Reacts to a tap on the fueling details screen, using the integer action it was built with to
 * pick one of two paths. Action 0 reads the payment method, car wash, voucher flag and loyalty
 * state the screen holds, pushes the fueling screen and records purchase analytics. Any other
 * action opens the car wash picker and writes the picked wash back into the screen. All state
 * lives on the screen, so this listener holds nothing between clicks.
 */
package com.fenbenix.chevron.car.screens

import android.os.Looper
import androidx.car.app.OnScreenResultListener
import androidx.car.app.model.OnClickListener
import com.chevron.extramile.R
import com.fenbenix.chevron.car.base.BaseChevronCarScreen.Companion.showErrorMessage
import com.fenbenix.chevron.model.CarWash
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.core.utils.CoreAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FuelingDetailsClickListener(
    private val screen: FuelingDetailsScreen,
    private val action: Int
) : OnClickListener {
    override fun onClick() {
        // Action 0 confirms the payment, any other action opens the car wash selection
        when (action) {
            0 -> {
                val payMethod = screen.selectedPayMethod
                val checkInResult = screen.checkInResult

                if (payMethod != null) {
                    // The copied data, not checkInResult.data, carries the chosen car wash, pay
                    // method and voucher flag; the purchase-initiated event below is given the
                    // uncopied data.
                    screen.pushScreen(
                        FuelingScreen(
                            screen.chevContext, checkInResult.data.copy(
                                carWash = screen.selectedCarWash, payMethod = payMethod,
                                purchaseVoucher = screen.voucherChecked
                            )
                        )
                    )
                    screen.chevContext.analyticsHelper.trackPurchaseInitiated(
                        data = checkInResult.data,
                        loyaltyState = screen.loyaltyState,
                        payOrigin = PayOrigin.PAY_AT_PUMP,
                        analyticsScope = CoreAnalytics.Scope.CAR
                    )
                    // track purchase preference data
                    screen.loyaltyState?.let {
                        // Voucher checked sends a reward purchase with the discount in cents;
                        // voucher unchecked but available sends a decline; with no loyalty state,
                        // or no voucher available, nothing extra is tracked.
                        if (screen.voucherChecked) {
                            screen.chevContext.analyticsHelper.trackRewardPurchase(
                                it.centsDiscount,
                                "payConfirmDetails",
                                analyticsScope = CoreAnalytics.Scope.CAR
                            )
                        } else if (it.isVoucherAvailable) {
                            screen.chevContext.analyticsHelper.trackPurchaseDeclined(
                                true,
                                CoreAnalytics.Scope.CAR
                            )
                        }
                    }
                } else {
                    // Without a pay method nothing is pushed and no analytics are sent.
                    screen.showErrorMessage(R.string.car_no_pay_method_selected_issue)
                }
            }
            else -> {
                val screenCarWash =
                    SelectCarwashScreen(screen.chevContext, screen.checkInResult.carWashes)
                // Any result that is not a CarWash, including null, clears the selection;
                // invalidate makes the screen rebuild so the change shows.
                val onResult = OnScreenResultListener { result ->
                    screen.selectedCarWash = result as? CarWash
                    screen.invalidate()
                }

                // On the main thread the push runs at once; otherwise it runs later in a new
                // main-dispatcher coroutine, after onClick has returned.
                if (Looper.getMainLooper().thread == Thread.currentThread()) {
                    screenCarWash.screenManager.pushForResult(screenCarWash, onResult)
                } else {
                    // The screen manager may only be used on the main thread
                    CoroutineScope(Dispatchers.Main).launch {
                        screenCarWash.screenManager.pushForResult(screenCarWash, onResult)
                    }
                }
            }
        }
    }
}

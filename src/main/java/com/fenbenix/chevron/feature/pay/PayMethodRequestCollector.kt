/*
 * Opens a screen for choosing a pay method each time an unhandled request event arrives, and the
 * screen's result comes back through the launcher.
 */
package com.fenbenix.chevron.feature.pay

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.fenbenix.chevron.feature.home.account.paymethods.PaymentMethodsActivity
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodMode
import com.fenbenix.core.utils.Event
import kotlinx.coroutines.flow.FlowCollector

class PayMethodRequestCollector(
    private val activity: BasePayActivity<*>,
    private val launcher: ActivityResultLauncher<Intent>
) : FlowCollector<Event<BasePayViewModel.PayMethodRequest>?> {

    override suspend fun emit(value: Event<BasePayViewModel.PayMethodRequest>?) {
        value?.getContentIfNotHandled()?.let {
            // With saved methods to show, the list opens with edit mode off, passing the view
            // model's current pay method and the activity's pay origin.
            if (it.hasPayMethodsToShow) {
                PaymentMethodsActivity.launchCreditCardEdit(
                    caller = activity,
                    activityResultLauncher = launcher,
                    currentPaymentMethod = activity.viewModel.paymentStateFlow.value.payMethod,
                    isEditMode = false,
                    payOrigin = activity.getPayOrigin()
                )
            } else {
                // Otherwise the add-method screen opens in Select mode.
                AddPayMethodActivity.launch(activity, launcher, AddPayMethodMode.Select)
            }
        }
    }
}

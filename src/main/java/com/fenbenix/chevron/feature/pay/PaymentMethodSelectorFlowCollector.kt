/*
 * Shows the pay-method selector dialog each time an unhandled event arrives, built from the view
 * model's current tender types and the activity's pay origin.
 */
package com.fenbenix.chevron.feature.pay

import com.fenbenix.chevron.feature.pay.method.PayMethodSelectorDialog
import com.fenbenix.core.utils.Event
import com.fenbenix.core.base.BaseFenbenixDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class PaymentMethodSelectorFlowCollector(
    private val activity: BasePayActivity<*>
) : FlowCollector<Event<Unit>?> {

    override suspend fun emit(event: Event<Unit>?) {
        event?.getContentIfNotHandled()?.let {
            // tenderTypesFlow.value is read once, when the event is handled; the flow is not
            // collected.
            BaseFenbenixDialogFragment.showByClassName(
                PayMethodSelectorDialog.newInstance(
                    activity.viewModel.tenderTypesFlow.value,
                    activity.getPayOrigin()
                ),
                activity.supportFragmentManager
            )
        }
    }
}

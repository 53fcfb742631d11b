/*
 * Shows the pay-method selector dialog for each unhandled event from the flow, collecting only
 * while the receiver's lifecycle is at least lifecycleState.
 */
package com.fenbenix.chevron.feature.pay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.fenbenix.core.utils.Event
import kotlinx.coroutines.flow.Flow

suspend fun BasePayActivity<*>.collectPayMethodSelectorEvents(
    flow: Flow<Event<Unit>?>,
    lifecycleState: Lifecycle.State,
    activity: BasePayActivity<*>
) {
    flow.flowWithLifecycle(this.lifecycle, lifecycleState).collect(
        PaymentMethodSelectorFlowCollector(
            activity
        )
    )
}

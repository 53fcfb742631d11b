/*
 * Renders a tappable payment-method card from a StateFlow of PaymentState. The card stacks up to
 * three parts: the base payment view, an optional extra-information line, and then either ACH
 * discount details or a pre-auth notice, chosen by the selected method's type. The two ACH flows
 * are only handed on and are read only when the method is ACH. A helper below builds a PayMethod
 * with fixed fields.
 */
package com.fenbenix.chevron.feature.pay.commonviews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.pay.PaymentState
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer
import com.fenbenix.utils.StringFormatter

import kotlinx.coroutines.flow.StateFlow

/**
 * A tap anywhere on the card calls onClick with the localized add-payment-method text, whatever
 * the current state is.
 */
@Composable
internal fun PayPaymentMethodView(
    modifier: Modifier = Modifier,
    paymentFlow: StateFlow<PaymentState>,
    achDiscountAvailableForUserFlow: StateFlow<Boolean>,
    achDiscountAvailableInStoreFlow: StateFlow<Boolean>,
    onClick: (String) -> Unit
) {
    // Recomposes on each new PaymentState and pauses collection while the lifecycle is below
    // STARTED.
    val paymentState by paymentFlow.collectAsStateWithLifecycle()
    val addPaymentMethodText = stringResource(id = R.string.add_payment_method)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .filledContainer(AppTheme.palette.surface)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = { onClick(addPaymentMethodText) }
            )
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Receives the raw flow rather than the collected state, so it collects PaymentState on
        // its own.
        PaymentBaseInformationView(
            modifier = Modifier.padding(bottom = 16.dp),
            payMethodFlow = paymentFlow
        )

        (paymentState.info
            ?: paymentState.payMethod?.let {
                // The state's own info takes priority; only when it is null does a PLCC method
                // fall back to the affordance text. With info null, a PLCC method shows
                // plcc_affordance, while an ACH method or no method shows no extra line.
                if (it.type.isPlcc) StringFormatter(R.string.plcc_affordance) else null
            })?.let { stringFormatter ->
                PaymentAdditionalInformationView(
                    modifier = Modifier.padding(bottom = 16.dp),
                    paymentInfo = stringFormatter
                )
            }


        // The two discount flows are read only in this branch.
        if (paymentState.payMethod?.type == PayMethodType.ACH) {
            PaymentAchInformationView(
                achDiscountAvailableForUserFlow = achDiscountAvailableForUserFlow,
                achDiscountAvailableInStoreFlow = achDiscountAvailableInStoreFlow
            )
        } else {
            // A missing method and Google Pay add nothing below. Every other non-ACH type shows
            // the pre-auth notice.
            when (paymentState.payMethod?.type) {
                null,
                PayMethodType.GPAY -> {
                    // do nothing
                }
                else -> {
                    PaymentPreAuthInformationView()
                }
            }
        }
    }
}

/**
 * Builds a PayMethod of the given type with constant identifier and guid values.
 */
fun createSamplePayMethod(type: PayMethodType): PayMethod {
    return PayMethod(
        type = type,
        identifier = "1234",
        guid = "test"
    )
}

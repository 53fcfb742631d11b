package com.fenbenix.chevron.model.payment

import com.fenbenix.chevron.fragment.ApiPayMethodConfig
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.fromApi
import kotlinx.serialization.Serializable

/**
 * What the backend allows for one payment method type. Stored as JSON in the preferences.
 */
@Serializable
data class TenderTypeAvailability(
    val type: PayMethodType,
    val canAdd: Boolean,
    val canPay: Boolean,
    val canShow: Boolean,
    val canRemove: Boolean,
    val canPayInside: Boolean,
) {
    companion object {
        val STUB: TenderTypeAvailability = TenderTypeAvailability(
            type = PayMethodType.PAYPAL,
            canAdd = true,
            canPay = true,
            canShow = true,
            canRemove = true,
            canPayInside = true,
        )
    }
}

/**
 * Copies the flags unchanged; an API type this build does not know becomes UNKNOWN.
 */
fun ApiPayMethodConfig.Availability.fromApi(): TenderTypeAvailability = TenderTypeAvailability(
    type = paymentMethodType.fromApi(),
    canAdd = canAdd,
    canPay = canPay,
    canShow = canShow,
    canRemove = canRemove,
    canPayInside = canPayInside,
)

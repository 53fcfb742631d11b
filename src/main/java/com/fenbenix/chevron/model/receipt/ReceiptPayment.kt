/*
 * Immutable, parcelable payment summary for a receipt, holding the method name, its details text
 * and the pay method type.
 */
package com.fenbenix.chevron.model.receipt

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import com.fenbenix.chevron.model.PayMethodType
import kotlinx.parcelize.Parcelize

@Immutable
@Parcelize
data class ReceiptPayment(
    val paymentMethod: String,
    val paymentMethodDetails: String,
    val type: PayMethodType
) : Parcelable {
    companion object {
        /**
         * Fixed sample instance with PayPal values, built without any API data.
         */
        val STUB = ReceiptPayment("PayPal", "details", PayMethodType.PAYPAL)
    }
}

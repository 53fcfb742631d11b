/*
 * Parcelable data class holding one pump transaction: store, config, payOrigin and appType are
 * required, while pump number, car wash, payment method, PIN and location are vars that can be set
 * after construction.
 */
package com.fenbenix.chevron.model

import android.os.Parcelable
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.core.utils.GPayData
import com.fenbenix.core.utils.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionData(
    val store: Store,
    val config: TransactionConfig,
    var pumpNumber: Int = 0,
    var carWash: CarWash? = null,
    var payMethod: PayMethod? = null,
    var gPayData: GPayData? = null,
    var setDefaultPaymentMethod: Boolean = true,
    var userLocation: LatLng? = null,
    var pin: String? = null,
    var payOrigin: PayOrigin,
    val appType: AppType,
    val payMethodDiscountsInStore: List<PayMethodDiscount> = listOf(),
    var purchaseVoucher: Boolean = false,
) : Parcelable {
    companion object {

        /**
         * Sample instance built from the other models' STUB values; omitted fields keep their
         * defaults, so pin, userLocation and gPayData stay null.
         */
        val STUB = TransactionData(
            store = Store.STUB,
            config = TransactionConfig.STUB,
            pumpNumber = 1,
            carWash = CarWash.STUB,
            payMethod = PayMethod.getSTUB(),
            payOrigin = PayOrigin.PAY_AT_PUMP,
            appType = AppType.MOBILE
        )

    }
}

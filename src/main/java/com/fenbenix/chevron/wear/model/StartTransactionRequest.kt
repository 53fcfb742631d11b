package com.fenbenix.chevron.wear.model

import android.os.Parcelable
import com.fenbenix.chevron.model.CarWash
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.TransactionConfig
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.core.utils.GPayData
import com.fenbenix.core.utils.LatLng
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both annotations apply, so every property type must work with both kotlinx.serialization and
 * Parcelize. Omitted arguments default to paying at the pump, saving the default payment method,
 * and purchasing the fuel rollback voucher.
 */
@Serializable
@Parcelize
class StartTransactionRequest(
    /**
     * Store selected to start the transaction.
     */
    val store: Store,
    /**
     * Config to be associated with the transaction.
     */
    val config: TransactionConfig,
    /**
     * Selected pump number of Store at which the transaction will take place
     */
    val pumpNumber: Int,
    val carWash: CarWash,
    val payMethod: PayMethodWear,
    val gPayData: GPayData? = null,
    var setDefaultPaymentMethod: Boolean = true,
    var userLocation: LatLng? = null,
    var pin: String? = null,
    var payOrigin: PayOrigin = PayOrigin.PAY_AT_PUMP,
    val purchaseFuelRollbackVoucher: Boolean = true
): Parcelable

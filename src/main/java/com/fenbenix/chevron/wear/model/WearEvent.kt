/*
 * Sealed, kotlinx-serializable events for a fueling flow (pump chosen, payment chosen, details
 * confirmed), each a data class compared by its fields.
 */
package com.fenbenix.chevron.wear.model

import com.fenbenix.chevron.model.CarWash
import com.fenbenix.chevron.model.LoyaltyState
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.TransactionConfig
import com.fenbenix.chevron.model.store.Store
import kotlinx.serialization.Serializable

@Serializable
sealed class WearEvent {
    @Serializable
    data class PumpSelected(val pumpNumber: Int, val store: Store, val loyaltyEnabled: Boolean): WearEvent()

    @Serializable
    data class PaymentSelected(val payMethodType: PayMethodType): WearEvent()

    /**
     * Payment method, car wash and loyalty state are nullable, so a confirmation may omit them.
     */
    @Serializable
    data class FuelingDetailsConfirmed(
        val store: Store,
        val pumpNumber: Int,
        val payMethodType: PayMethodType?,
        val carWash: CarWash?,
        val config: TransactionConfig,
        val loyaltyState: LoyaltyState?
    ): WearEvent()

}

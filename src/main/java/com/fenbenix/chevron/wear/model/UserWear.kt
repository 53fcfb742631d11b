package com.fenbenix.chevron.wear.model

import com.fenbenix.chevron.model.LoyaltyState
import kotlinx.serialization.Serializable

/**
 * The signed-in user as the watch shows it: the pay method to use, whether there are others and
 * rewards, the pay configuration and the fuel loyalty state.
 */
@Serializable
data class UserWear(
    val payMethodWear: PayMethodWear?,
    val hasPayMethods: Boolean,
    val hasRewards: Boolean,
    val config: Config,
    val backendUserId: String,
    val loyaltyState: LoyaltyState?,
) {
    companion object {
        val STUB = UserWear(PayMethodWear.STUB, true, true, Config.STUB, "id", LoyaltyState.STUB)
    }
}

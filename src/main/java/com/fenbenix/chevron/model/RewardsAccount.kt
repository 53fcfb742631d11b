/*
 * Stores a rewards account's loyalty ID as an ObjectBox entity. An id of 0 lets ObjectBox assign a
 * new ID when the account is put.
 */
package com.fenbenix.chevron.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.io.Serializable

@Entity
data class RewardsAccount(
    @Id var id: Long = 0,
    var loyaltyId: String
): Serializable {
    companion object {
        val STUB = RewardsAccount(
            id = 2,
            loyaltyId = "1"
        )
    }
}

package com.fenbenix.chevron.model

import io.objectbox.annotation.Convert
import io.objectbox.annotation.DefaultValue
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.BoxStore
import io.objectbox.relation.ToMany
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date

@Entity
data class User(
    @Id
    var id: Long = 0,
    var firstName: String = "",
    var lastName: String = "",
    var phone: String = "",
    var email: String = "",
    var pendingPhone: String = "",
    var hasTransactions: Boolean = false,
    var registrationCompleted: Boolean = false,
    var isPinExist: Boolean = false,
    var current: Boolean = false,
    var pin: String = "",
    var useBiometric: Boolean? = null,
    var printReceipts: Boolean? = null,
    var emailReceipts: Boolean? = null,
    var emailNews: Boolean? = null,
    var smsNotifications: Boolean? = null,
    var pushNotifications: Boolean? = null,
    var pinWasReset: Boolean = false,
    // backend user's id;
    var backendUserId: String = "",
    var createdAt: Date? = null,
    var birthDate: Date? = null,
    @DefaultValue("") var zip: String = "",
    var rewardPoints: Int = 0,
    var isWatchUser: Boolean = false,
    var isCarUser: Boolean = false,
    /** Raw API value; see [loyaltyState]. */
    @DefaultValue("") var loyaltyMemberStatus: String = "",
    @Convert(converter = FuelRollbackVoucherConverter::class, dbType = String::class)
    var fuelRollbackVoucher: FuelRollbackVoucher? = null,
    var isAgeVerified: Boolean = false,
    var isIdentityVerified: Boolean = false,
    /** Rewards / loyalty provider member id. */
    var rewardsProviderMemberId: String? = null,
    var referralCode: String? = null
) {
    /**
     * The entity makes its relations itself, as ObjectBox asks of builds without its Gradle plugin
     * (which would add them); the store the user is read from or put to goes in [__boxStore].
     */
    var rewardsList: ToMany<RewardsAccount> = ToMany(this, User_.rewardsList)
    var paymentMethodsList: ToMany<PayMethod> = ToMany(this, User_.paymentMethodsList)

    @JvmField
    @Transient
    @Suppress("PropertyName")
    var __boxStore: BoxStore? = null

    companion object {
        // id stays 0, which ObjectBox treats as a new entity on put.
        val STUB = User(
            firstName = "John",
            lastName = "Doe",
            phone = "+15417543010",
            email = "some@valid.example",
            registrationCompleted = true,
            backendUserId = "beUserId",
        )
    }

    /**
     * Data class copy() copies only constructor properties, so the lateinit relation fields
     * declared in the body are assigned here by hand; without this, reading them on the clone
     * throws. The clone shares the same ToMany instances as this user.
     */
    fun clone(backendUserId: String = this.backendUserId) = copy().also {
        it.backendUserId = backendUserId
        it.paymentMethodsList = paymentMethodsList
        it.rewardsList = rewardsList
    }

    val loyaltyState: LoyaltyMemberState
        get() = LoyaltyMemberState.fromApi(loyaltyMemberStatus)

    /** True when the account was created before the fuel roll-back voucher cutoff (June 29, 2026, 23:59 PT), or when the creation date is unknown. */
    val isCreatedBeforeVoucherPurchaseCutoff: Boolean
        get() {
            val cutoffPt = ZonedDateTime.of(
                LocalDateTime.of(2026, 6, 29, 23, 59),
                ZoneId.of("America/Los_Angeles"),
            )
            // A missing creation date counts as before the cutoff, so the getter returns true.
            val createdPt = createdAt?.toInstant()?.atZone(ZoneId.of("America/Los_Angeles"))
                ?: return true
            // isBefore is strict, so an account created exactly at the cutoff instant is not
            // before it.
            return createdPt.isBefore(cutoffPt)
        }

    val isDemoUser: Boolean
        get() = backendUserId == "08ceedbc-bb15-4bd4-9e5f-d00b1aa72785"
}

package com.fenbenix.chevron.type

import java.util.Date
import com.apollographql.apollo.api.Optional

/**
 * Input data given when a user completes their profile
 *
 * @param firstName User first name
 * @param lastName User last name
 * @param email User email address
 * @param birthDate User birth date
 * @param subscribe Allow subscription to promotional email
 * @param location Geo location data
 * @param referralCode Referral code
 */
class CompleteProfileInput(
        val firstName: String,
        val lastName: String,
        val email: String,
        val birthDate: Optional<Date?>,
        val subscribe: Boolean,
        val location: Optional<GeoLocationInputType?>,
        val referralCode: Optional<String?>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompleteProfileInput) return false
        if (this.firstName != other.firstName) return false
        if (this.lastName != other.lastName) return false
        if (this.email != other.email) return false
        // Optional fields compare by presence as well as value, so Absent and Present(null) count
        // as different inputs.
        if (this.birthDate != other.birthDate) return false
        if (this.subscribe != other.subscribe) return false
        if (this.location != other.location) return false
        if (this.referralCode != other.referralCode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + (lastName.hashCode())
        result = 31 * result + (email.hashCode())
        // zipCode is always absent
        result = 31 * result + (Optional.Absent.hashCode())
        result = 31 * result + (this.birthDate.hashCode())
        result = 31 * result + (subscribe.hashCode())
        result = 31 * result + (this.location.hashCode())
        result = 31 * result + (this.referralCode.hashCode())
        return result
    }

    /**
     * zipCode has no field here, so its slot always prints as Absent.
     */
    override fun toString(): String =
            "CompleteProfileInput(firstName=$firstName, " +
                    "lastName=$lastName, " +
                    "email=$email, " +
                    "zipCode=${Optional.Absent}, " +
                    "birthDate=$birthDate, " +
                    "subscribe=$subscribe, " +
                    "location=$location, " +
                    "referralCode=$referralCode)"
}

package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

/**
 * Inputs required by this action
 *
 * @param phone User's phone number
 * @param referenceNumber The card reference number
 * @param paymentMethodType Enum value indicating what type of payment method this is
 * @param preferredDelivery Enum value indicating the preferred delivery method
 * @param location Geo location data
 */
class ContinueLinkPlccInput(
        val phone: String,
        val referenceNumber: String,
        val paymentMethodType: PaymentMethodType,
        val preferredDelivery: PreferredDelivery,
        val location: Optional<GeoLocationInputType?>
) {
    /**
     * Location is Optional, so an input with Absent location differs from one with Present(null)
     * even when the other four fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContinueLinkPlccInput) return false
        if (this.phone != other.phone) return false
        if (this.referenceNumber != other.referenceNumber) return false
        if (this.paymentMethodType != other.paymentMethodType) return false
        if (this.preferredDelivery != other.preferredDelivery) return false
        if (this.location != other.location) return false
        return true
    }

    /**
     * The hash is ((((phone*31+ref)*31+type)*31+delivery)*31+location), wrapping on Int overflow;
     * for example, 1, 2, 3, 4, 5 gives 987,459.
     */
    override fun hashCode(): Int {
        var result = phone.hashCode()
        result = 31 * result + (referenceNumber.hashCode())
        result = 31 * result + (paymentMethodType.hashCode())
        result = 31 * result + (preferredDelivery.hashCode())
        result = 31 * result + (location.hashCode())
        return result
    }

    override fun toString() =
            "ContinueLinkPlccInput(phone=$phone, referenceNumber=$referenceNumber, " +
                    "paymentMethodType=$paymentMethodType, " +
                    "preferredDelivery=$preferredDelivery, " +
                    "location=$location)"
}

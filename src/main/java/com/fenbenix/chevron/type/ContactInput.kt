/*
 * Carries the fields of a contact request as immutable values, with value equality, a matching
 * hash and a readable string. The comment is a plain required string. Phone, osVersionName,
 * deviceName, customerRequestType and aboutType are typed as Optional.Present, so a caller must
 * always wrap a value for them, though all but customerRequestType may wrap null. The other fields
 * may be Optional.Absent, which equality treats as different from a present null.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

/**
 * Contact request input data
 *
 * @param customerRequestType Type of the customer request
 * @param aboutType What the comment is about
 */
class ContactInput(
        val comment: String,
        val email: Optional<String?>,
        val phone: Optional.Present<String?>,
        val city: Optional<String?>,
        val state: Optional<String?>,
        val country: Optional<String?>,
        val address: Optional<String?>,
        val stationId: Optional<String?>,
        val osVersionName: Optional.Present<String?>,
        val deviceName: Optional.Present<String?>,
        val customerRequestType: Optional.Present<CustomerRequestType>,
        val aboutType: Optional.Present<AboutContactType?>,
        val imageUrls: Optional<List<String>?>
) {
    /**
     * Checks all thirteen fields in declaration order and returns false at the first mismatch. The
     * identity check before it skips the field walk when both sides are the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactInput) return false
        if (this.comment != other.comment) return false
        if (this.email != other.email) return false
        if (this.phone != other.phone) return false
        if (this.city != other.city) return false
        if (this.state != other.state) return false
        if (this.country != other.country) return false
        if (this.address != other.address) return false
        if (this.stationId != other.stationId) return false
        if (this.osVersionName != other.osVersionName) return false
        if (this.deviceName != other.deviceName) return false
        if (this.customerRequestType != other.customerRequestType) return false
        if (this.aboutType != other.aboutType) return false
        if (this.imageUrls != other.imageUrls) return false
        return true
    }

    /**
     * Folds the same thirteen fields as equals, starting from the comment's hash and multiplying
     * the running value by 31 before adding each next field's hash, so the order of the fields
     * changes the result.
     */
    override fun hashCode(): Int {
        var result = comment.hashCode()
        result = 31 * result + (this.email.hashCode())
        result = 31 * result + (this.phone.hashCode())
        result = 31 * result + (this.city.hashCode())
        result = 31 * result + (this.state.hashCode())
        result = 31 * result + (this.country.hashCode())
        result = 31 * result + (this.address.hashCode())
        result = 31 * result + (this.stationId.hashCode())
        result = 31 * result + (osVersionName.hashCode())
        result = 31 * result + (deviceName.hashCode())
        result = 31 * result + (customerRequestType.hashCode())
        result = 31 * result + (aboutType.hashCode())
        result = 31 * result + (imageUrls.hashCode())
        return result
    }

    /**
     * Prints every field by name, and shows the Optional fields through their own toString.
     */
    override fun toString() = "ContactInput(comment=$comment, email=$email, phone=$phone, " +
            "city=$city, " +
            "state=$state, " +
            "country=$country, " +
            "address=$address, " +
            "stationId=$stationId, " +
            "osVersionName=$osVersionName, " +
            "deviceName=$deviceName, " +
            "customerRequestType=$customerRequestType, " +
            "aboutType=$aboutType, " +
            "imageUrls=$imageUrls)"
}

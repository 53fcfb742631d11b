/*
 * Models regulatory signals that carry just the US privacy string, which Gson maps to us_privacy;
 * equality and hashing use that string alone.
 */
package tech.belbedex.advertisingsdk.openrtb.data.dto

import com.google.gson.annotations.SerializedName

class RTBRegsDTO {
    @SerializedName("us_privacy")
    private var usPrivacy: String? = null

    override fun equals(other: Any?) = when {
        other === this -> true
        other !is RTBRegsDTO -> false
        this.usPrivacy != other.usPrivacy -> false
        else -> true
    }

    /**
     * A null string hashes to 0, so two instances whose privacy string was never set both hash to
     * 0 and compare equal.
     */
    override fun hashCode() = (this.usPrivacy?.hashCode() ?: 0).times(31)

    override fun toString() =
        "RTBRegsDTO(" +
                "coppa=null, " +
                "gdpr=null, " +
                "usPrivacy=${this.usPrivacy}, " +
                "ext=null)"
}

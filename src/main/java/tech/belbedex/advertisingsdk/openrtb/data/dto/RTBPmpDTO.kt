/*
 * Models a private marketplace object with one private-auction flag that defaults to FALSE;
 * equality and hashing depend on that flag alone.
 */
package tech.belbedex.advertisingsdk.openrtb.data.dto

import com.google.gson.annotations.SerializedName

class RTBPmpDTO {
    /**
     * Gson maps this field to the key private_auction; nothing in this class reassigns it, so it
     * changes only by reflection such as Gson deserialization.
     */
    @SerializedName("private_auction")
    private var privateAuction: RTBBoolean = RTBBoolean.FALSE

    override fun equals(other: Any?) = when {
        other === this -> true
        other !is RTBPmpDTO -> false
        this.privateAuction != other.privateAuction -> false
        else -> true
    }

    // Deals and extensions are always null and contribute 0.
    override fun hashCode() = this.privateAuction.hashCode().times(961)

    override fun toString() =
        "RTBPmpDTO(" +
                "privateAuction=$privateAuction, " +
                "deals=null, " +
                "ext=null)"
}

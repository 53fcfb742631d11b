/*
 * Holds the location ID and geo location sent for a check-in, and builds equality, hash and string
 * from those two fields.
 */
package com.fenbenix.chevron.type

/**
 * @param checkinLocationId ID of the location being checked in at
 * @param location Checkin location data
 */
class CheckInStoreInput(
        val checkinLocationId: String,
        val location: GeoLocationInputType
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckInStoreInput) return false
        if (this.checkinLocationId != other.checkinLocationId) return false
        if (this.location != other.location) return false
        return true
    }

    /**
     * Starts from the ID's hash, multiplies it by 31 and adds the location's hash, so both fields
     * shape the result.
     */
    override fun hashCode(): Int {
        var result = checkinLocationId.hashCode()
        result = 31 * result + (location.hashCode())
        return result
    }

    override fun toString() =
            "CheckInStoreInput(checkinLocationId=$checkinLocationId, location=$location)"
}

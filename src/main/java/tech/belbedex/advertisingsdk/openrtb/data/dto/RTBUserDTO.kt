package tech.belbedex.advertisingsdk.openrtb.data.dto

/**
 * The OpenRTB user object.
 */
data class RTBUserDTO(val id: String?, val eids: List<RTBEidDTO>?)

package tech.belbedex.advertisingsdk.openrtb.data.dto

/**
 * One user id of an extended id source, with its OpenRTB agent type.
 */
data class RTBUidDTO(val id: String, val atype: Int)

package tech.belbedex.advertisingsdk.openrtb.data.dto

/**
 * The user ids given by one source.
 */
data class RTBEidDTO(val source: String, val uids: List<RTBUidDTO>)

package tech.belbedex.advertisingsdk.openrtb.data.dto

/**
 * The OpenRTB content object.
 */
data class RTBContentDTO(val id: String?)

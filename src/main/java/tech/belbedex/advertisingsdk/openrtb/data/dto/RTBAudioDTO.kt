package tech.belbedex.advertisingsdk.openrtb.data.dto

/**
 * The OpenRTB audio object of an impression.
 */
data class RTBAudioDTO(
    val mimes: List<String>,
    val protocols: List<RTBProtocol>,
)

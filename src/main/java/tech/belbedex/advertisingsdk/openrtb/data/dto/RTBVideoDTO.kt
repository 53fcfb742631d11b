package tech.belbedex.advertisingsdk.openrtb.data.dto

import com.google.gson.annotations.SerializedName

/**
 * The OpenRTB video object of an impression.
 */
data class RTBVideoDTO(
    val mimes: List<String>,
    val protocols: List<RTBProtocol>,
    val pos: RTBAdPositionOnScreen?,
) {
    @SerializedName("w") var width: Int? = null
    @SerializedName("h") var height: Int? = null
}

package tech.belbedex.advertisingsdk.openrtb.data.dto

import com.google.gson.annotations.SerializedName
import tech.belbedex.advertisingsdk.common.domain.model.DeviceType

/**
 * The OpenRTB device object.
 */
data class RTBDeviceDTO(
    val ua: String?,
    @SerializedName("devicetype") val deviceType: DeviceType?,
    val make: String?,
    val model: String?,
    val os: String?,
    val osv: String?,
    @SerializedName("h") val height: Int?,
    @SerializedName("w") val width: Int?,
    @SerializedName("pxratio") val pxRatio: Float?,
    val ifa: String?,
    @SerializedName("dpidsha1") val dpidSha1: String?,
    @SerializedName("dpidmd5") val dpidMd5: String?,
) {
    var geo: RTBGeoDTO? = null
}

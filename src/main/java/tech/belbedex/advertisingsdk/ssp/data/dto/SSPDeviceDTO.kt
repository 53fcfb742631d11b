package tech.belbedex.advertisingsdk.ssp.data.dto

import com.google.gson.annotations.SerializedName

/**
 * The device of a creative request.
 */
data class SSPDeviceDTO(
    @SerializedName("type") val type: Int?,
    @SerializedName("make") val make: String?,
    @SerializedName("model") val model: String?,
    @SerializedName("screenSize") val screenSize: String?,
    @SerializedName("pixelRatio") val pixelRatio: Float?,
    @SerializedName("ip") val ip: String?,
    @SerializedName("nextAuctionId") val nextAuctionId: String?,
    @SerializedName("language") val language: String?,
    @SerializedName("didsha1") val didSha1: String?,
    @SerializedName("ifa") val ifa: String?,
    @SerializedName("didmd5") val didMd5: String?,
    @SerializedName("os") val os: String?,
    @SerializedName("osVersion") val osVersion: String?,
)

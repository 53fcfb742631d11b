/*
 * Describes one ad placement to ask creatives for, with the application and user data it requires,
 * plus optional device, location, floor price, currency and custom parameters, mapped to JSON keys
 * by Gson annotations.
 */
package tech.belbedex.advertisingsdk.ssp.data.dto

import com.google.gson.annotations.SerializedName

data class SSPCreativePlaceDTO(
    @SerializedName("id")
    val requestId: String,
    @SerializedName("placementId")
    val placementId: String,
    @SerializedName("sizes")
    val possibleSizes: ArrayList<String>,
    @SerializedName("application")
    val application: SSPApplicationDTO,
    @SerializedName("user")
    val user: SSPUserDTO,
    @SerializedName("device")
    val device: SSPDeviceDTO?,
    @SerializedName("location")
    val location: SSPLocationDTO?,
    @SerializedName("floorPrice")
    val floorPrice: Double?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("customParams")
    val customParams: Map<String, @JvmSuppressWildcards Any>?,
)

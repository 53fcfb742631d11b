/*
 * Gson shape of the JSON "core" object: an optional banner URL and a product URL.
 */
package tech.belbedex.advertisingsdk.remoteconfig.data.dto

import com.google.gson.annotations.SerializedName

data class CoreDestinationDTO(
    @SerializedName("bannerUrl")
    val bannerUrl: String?,
    @SerializedName("productUrl")
    val productUrl: String
) {
    companion object
}

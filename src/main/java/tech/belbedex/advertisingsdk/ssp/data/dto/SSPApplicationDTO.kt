/*
 * Gson shape of an application record: bundle id, display name and store URL, all private to the
 * class.
 */
package tech.belbedex.advertisingsdk.ssp.data.dto

import com.google.gson.annotations.SerializedName

data class SSPApplicationDTO(
    @SerializedName("bundle") private val bundle: String?,
    @SerializedName("name") private val applicationName: String?,
    @SerializedName("playMarketUrl")
    private val playMarketUrl: String = "https://play.google.com/store/apps/details?id=com.example.app"
)

/*
 * Wraps placement descriptions into one request body under the JSON key places.
 */
package tech.belbedex.advertisingsdk.ssp.data.dto

import com.google.gson.annotations.SerializedName

data class SSPCreativeRequest(
    @SerializedName("places")
    val places: ArrayList<SSPCreativePlaceDTO>
)

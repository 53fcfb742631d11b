/*
 * Holds the list of bid objects read from the JSON key bids.
 */
package tech.belbedex.advertisingsdk.ssp.data.dto

import com.google.gson.annotations.SerializedName

data class SSPCreativeResponse (
    @SerializedName("bids")
    var bids: List<SSPCreativeBidDTO>
)

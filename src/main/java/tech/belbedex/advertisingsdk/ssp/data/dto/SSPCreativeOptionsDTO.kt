/*
 * Optional creative timing settings; an absent refresh or skipTime key stays null.
 */
package tech.belbedex.advertisingsdk.ssp.data.dto

import com.google.gson.annotations.SerializedName

data class SSPCreativeOptionsDTO(
    @SerializedName("refresh")
    val refresh: Int? = null,
    @SerializedName("skipTime")
    val skipTime: Int? = null,
)

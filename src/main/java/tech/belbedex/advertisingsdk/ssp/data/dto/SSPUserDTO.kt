package tech.belbedex.advertisingsdk.ssp.data.dto

import com.google.gson.annotations.SerializedName

/**
 * The user of a creative request: the installation id and an optional token.
 */
data class SSPUserDTO(
    @SerializedName("id") val id: String,
    @SerializedName("token") val token: String?,
)

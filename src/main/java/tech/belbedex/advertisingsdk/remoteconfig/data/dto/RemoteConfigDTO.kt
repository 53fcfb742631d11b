/*
 * Top-level remote config JSON; a missing "core" key leaves core null.
 */
package tech.belbedex.advertisingsdk.remoteconfig.data.dto

import com.google.gson.annotations.SerializedName

data class RemoteConfigDTO(
    @SerializedName("core")
    val core: CoreDestinationDTO? = null
) {
    companion object
}

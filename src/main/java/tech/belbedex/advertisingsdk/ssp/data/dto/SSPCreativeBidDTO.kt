/*
 * Gson shape of one creative bid: placement, size, ad markup, optional tracking, options and
 * free-form extensions.
 */
package tech.belbedex.advertisingsdk.ssp.data.dto

import com.google.gson.annotations.SerializedName

/**
 * The short JSON keys w, h and id map to width, height and requestId; vars allow edits after
 * parsing.
 */
data class SSPCreativeBidDTO(
    @SerializedName("placementId") var placementId: String,
    @SerializedName("w") var width: Int,
    @SerializedName("h") var height: Int,
    @SerializedName("ad") var ad: String,
    @SerializedName("id") var requestId: String,
    @SerializedName("url") var url: String?,
    @SerializedName("tracking") var tracking: SSPCreativeTrackingDTO?,
    @SerializedName("aspectRatio") var aspectRatio: Float,
    @SerializedName("creativeType") var creativeType: String?,
    @SerializedName("options") var options: SSPCreativeOptionsDTO?,
    @SerializedName("ext") var ext: Map<String, Any>?
)

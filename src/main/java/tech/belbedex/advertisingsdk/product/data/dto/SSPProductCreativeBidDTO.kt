/*
 * Gson-mapped shape of one bid in the SSP product creative response.
 * SSPProductCreativeResponseConverter reads every field here except the private creativeType,
 * turning a null externalId into an empty string and a null ext into an empty map.
 */
package tech.belbedex.advertisingsdk.product.data.dto

import com.google.gson.annotations.SerializedName

data class SSPProductCreativeBidDTO(
    @SerializedName("id")
    var requestId: String,

    @SerializedName("placementId")
    var placementId: String,

    @SerializedName("sku")
    var sku: String,

    @SerializedName("disclaimer")
    var disclaimer: String? = null,

    @SerializedName("externalId")
    var externalId: String? = null,

    @SerializedName("tracking")
    var tracking: SSPProductCreativeTrackingDTO? = null,

    @SerializedName("creativeType")
    private var creativeType: String? = null,

    @SerializedName("advertiser")
    var advertiser: String? = null,

    @SerializedName("ext")
    var ext: Map<String, Any>? = null
)

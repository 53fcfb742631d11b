/*
 * Gson-mapped entry of the "places" array in an SSP product creative request, which pairs a
 * request id and placement id with optional custom parameters and the application, user, device
 * and location context.
 */
package tech.belbedex.advertisingsdk.product.data.dto

import com.google.gson.annotations.SerializedName

import tech.belbedex.advertisingsdk.ssp.data.dto.SSPApplicationDTO
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPDeviceDTO
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPLocationDTO
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPUserDTO

/**
 * Every property is private, so values are set only through the constructor and read by Gson's
 * reflection; device, location and customParams may be left null.
 */
data class SSPProductCreativePlaceDTO(
    @SerializedName("id")
    private var requestId: String,

    @SerializedName("placementId")
    private var placementId: String,

    @SerializedName("customParams")
    private var customParams: Map<String?, Any?>? = null,

    @SerializedName("application")
    private var application: SSPApplicationDTO,

    @SerializedName("user")
    private var user: SSPUserDTO,

    @SerializedName("device")
    private var device: SSPDeviceDTO? = null,

    @SerializedName("location")
    private var location: SSPLocationDTO? = null
)

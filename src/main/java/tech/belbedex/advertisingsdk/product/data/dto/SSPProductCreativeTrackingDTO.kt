package tech.belbedex.advertisingsdk.product.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Create SSP Product Creative Tracking DTO
 * The object mapped from SSPProductCreativeTrackingDTO.
 * The model is used to adapt the JSON
 * <pre>
 * {
 * "tracking": {
 * "click": [
 * "http://localhost:6001/click/?id=dd428a0d-b58e-4eda-945c-f7e33eb96c76"
 * ],
 * "impression": [
 * "http://localhost:6001/impression/?id=dd428a0d-b58e-4eda-945c-f7e33eb96c76"
 * ],
 * "view": [
 * "http://localhost:6001/view/?id=dd428a0d-b58e-4eda-945c-f7e33eb96c76"
 * ]
 * },
 * }
</pre> *
 *
 */
data class SSPProductCreativeTrackingDTO(
    @SerializedName("click")
    var click: List<String>? = null,


    @SerializedName("clickTracking")
    var clickTracking: List<String>? = null,

    @SerializedName("impression")
    var impression: List<String>? = null,


    @SerializedName("impressionTracking")
    var impressionTracking: List<String>? = null,

    @SerializedName("view")
    var view: List<String>? = null,

    @SerializedName("viewTracking")
    var viewTracking: List<String>? = null
)

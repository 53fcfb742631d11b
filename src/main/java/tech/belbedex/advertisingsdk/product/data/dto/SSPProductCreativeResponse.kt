package tech.belbedex.advertisingsdk.product.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Create SSP Product Creative Response
 * The object mapped from SSPProductCreativeResponse.
 * The model is used to adapt the JSON
 * <pre>
 * {
 * "bids": [
 * {
 * "id": "a441be5c-a41b-4648-a634-0ef33d060829",
 * "placementId": "spod-placement-1",
 * "sku": "sample-12",
 * "disclaimer": "advertising | customizable from the admin portal",
 * "externalId": "some-external-id",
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
 * "ext": {
 * "creative": "string",
 * "landingUrl": "string"
 * }
 * }
 * ]
 * }
</pre> *
 */
data class SSPProductCreativeResponse(
    @SerializedName("bids")
    var bids: List<SSPProductCreativeBidDTO>
)

package tech.belbedex.advertisingsdk.product.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Create SSP Product Creative Request
 * The object used to compose the request for fetching products with SKU from the SSP Server.
 * The model is used to adapt the JSON
 * <pre>
 * {
 * "places": [
 * {
 * "id": "24aa8f34-0efd-4dc0-9a6d-d38906978bd7",
 * "placementId": "spod-placement-1",
 * "customParams": {
 * "key1": 123456,
 * "key2": "Sample value",
 * "key3": {
 * "key1": "Nested key value",
 * "nested": {
 * "key1": "More Nested key value"
 * }
 * }
 * },
 * "application": {
 * "id": "some-app-id",
 * "name": "sample app",
 * "description": "a sample application",
 * "version": "1.0"
 * },
 * "user": {
 * "id": "some-user-id",
 * "deviceId": "d2a920ded7d1e648b38f7fa011c412be5acfac45151ba7aa42d7d1de6ab8039b",
 * "yearOfBirth": 1995,
 * "dateOfBirth": "1995-01-01",
 * "gender": "man"
 * },
 * "device": {
 * "id": "b0389b6adef775949687db543e3c30f7cf118baa7e047c8f85e5ca473ff65ea9",
 * "name": "xaomi",
 * "os": "Android 14",
 * "screen": {
 * "width": 1080,
 * "height": 2400,
 * "pixelRatio": 2.625
 * }
 * },
 * "location": {
 * "latitude": 52.51596690903458,
 * "longitude": 13.376387531463005
 * }
 * }
 * ]
 * }
</pre> *
 *
 */
class SSPProductCreativeRequest (
    places: ArrayList<SSPProductCreativePlaceDTO>
) {
    /**
     * The constructor argument is kept as a private List so Gson writes it under "places". The
     * caller's ArrayList is held, not copied, so later changes to it show in the request.
     */
    @SerializedName("places")
    private val places: List<SSPProductCreativePlaceDTO> = places
}

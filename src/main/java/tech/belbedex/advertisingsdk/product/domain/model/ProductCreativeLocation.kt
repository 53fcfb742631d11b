package tech.belbedex.advertisingsdk.product.domain.model

/**
 * Where the device is, for product requests.
 */
data class ProductCreativeLocation(
    val latitude: Double?,
    val longitude: Double?,
)

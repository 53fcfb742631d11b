/*
 * Groups the click, impression and view tracking strings of a product creative.
 */
package tech.belbedex.advertisingsdk.product.domain.model

data class ProductCreativeTrackingEntity(
    val click: List<String>,
    val impression: List<String>,
    val view: List<String>
)

package tech.belbedex.advertisingsdk.product.domain.model

/**
 * One product placement to ask for, with its optional custom parameters.
 */
data class ProductCreativeQuery(
    val requestId: String,
    val placementId: String,
    val customParams: Map<String?, Any?>? = null,
)

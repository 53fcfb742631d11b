package tech.belbedex.advertisingsdk.creative.domain.model

import tech.belbedex.advertisingsdk.common.domain.model.MarkupType

/**
 * What a creative view asks the ad server for: its placement, the sizes it can show and the
 * optional auction terms. requestId is set for each request.
 */
data class CreativeQuery(
    var placementId: String,
    val sizes: List<Size>,
    val customParams: Map<String, Any>? = null,
    val floorPrice: Double? = null,
    val currency: String? = null,
    val markupType: MarkupType? = null,
) {
    var requestId: String = ""
}

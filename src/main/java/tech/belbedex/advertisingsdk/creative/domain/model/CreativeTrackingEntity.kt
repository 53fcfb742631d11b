package tech.belbedex.advertisingsdk.creative.domain.model

/**
 * The tracking URLs of a banner bid, by event.
 */
data class CreativeTrackingEntity(
    val imp: List<String>?,
    val view: List<String>?,
    val click: List<String>?,
)

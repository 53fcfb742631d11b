/*
 * Immutable holder pairing a media item's ad id and redirect URL with a value string.
 */
package tech.belbedex.advertisingsdk.media.presentation

data class MediaItemEntity(
    val adId: String,
    val redirectUrl: String,
    val value: String
)

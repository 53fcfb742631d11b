package tech.belbedex.advertisingsdk.common.ext

import androidx.media3.common.MediaItem

/**
 * The VAST ad id that MediaView put in the item's metadata, if any.
 */
fun MediaItem.getAdId(): String? = mediaMetadata.extras?.getString("AD_ID")

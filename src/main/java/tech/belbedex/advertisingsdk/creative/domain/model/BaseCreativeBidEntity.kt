/*
 * Models a bid's creative in two forms that share requestId, placementId, refresh and ext.
 * BannerCreativeBidEntity adds dimensions, adSource, url, tracking and aspectRatio, and
 * MediaCreativeBidEntity carries parsed VASTData. Both are data classes nested in the abstract
 * base, so equality and copy include the overridden shared properties.
 */
package tech.belbedex.advertisingsdk.creative.domain.model

import tech.belbedex.advertisingsdk.media.vast.component.model.vast.VASTData

abstract class BaseCreativeBidEntity(
    open val requestId: String,
    open val placementId: String,
    open val refresh: Int,
    open val ext: Map<*, *>,
) {

    data class BannerCreativeBidEntity(
        override val requestId: String,
        override val placementId: String,
        override val refresh: Int,
        val skipTime: Int,
        override val ext: Map<*, *>,
        val width: Int,
        val height: Int,
        val adSource: String?,
        val url: String?,
        val tracking: CreativeTrackingEntity?,
        val aspectRatio: Float?,
        val isImageBanner: Boolean,
    ) : BaseCreativeBidEntity(requestId, placementId, refresh, ext)

    data class MediaCreativeBidEntity(
        override val requestId: String,
        override val placementId: String,
        override val refresh: Int,
        val skipTime: Int,
        override val ext: Map<*, *>,
        val vast: VASTData,
    ) : BaseCreativeBidEntity(requestId, placementId, refresh, ext)
}

/*
 * Callbacks fired when a banner creative is viewed, clicked or completed; for each one, Creative
 * sends the matching tracking url.
 */
package tech.belbedex.advertisingsdk.creative.presentation

import tech.belbedex.advertisingsdk.creative.domain.model.BaseCreativeBidEntity

interface CreativeViewStatisticDelegate {
    fun onBannerViewed(entity: BaseCreativeBidEntity.BannerCreativeBidEntity)
    fun onBannerClicked(entity: BaseCreativeBidEntity.BannerCreativeBidEntity)
    fun onBannerCompleted(entity: BaseCreativeBidEntity.BannerCreativeBidEntity)
}

/*
 * Callbacks a CreativeView uses to report media loading, clicks, errors and closing; Creative
 * implements them to reload, open links or notify its listener.
 */
package tech.belbedex.advertisingsdk.creative.presentation

import tech.belbedex.advertisingsdk.creative.domain.model.BaseCreativeBidEntity

interface CreativeViewDelegate {
    fun onMediaCreativeLoaded(view: CreativeView, entity: BaseCreativeBidEntity.MediaCreativeBidEntity?)
    fun onCreativeClicked(view: CreativeView, url: String?)
    fun onCreativeError(view: CreativeView, error: Throwable?)
    fun onCreativeClosed(view: CreativeView)
}

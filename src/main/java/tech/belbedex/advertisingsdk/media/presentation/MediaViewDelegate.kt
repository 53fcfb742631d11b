/*
 * Host callbacks for a MediaView's bid load, completion, redirect and error; the bid entity,
 * redirect URL and error may each arrive null.
 */
package tech.belbedex.advertisingsdk.media.presentation

import tech.belbedex.advertisingsdk.creative.domain.model.BaseCreativeBidEntity

interface MediaViewDelegate {
    fun onBidLoaded(view: MediaView, bidEntity: BaseCreativeBidEntity.MediaCreativeBidEntity?)
    fun onCompleted(view: MediaView)
    fun onRedirect(view: MediaView, redirectUrl: String?)
    fun onError(view: MediaView, error: Exception?)
}

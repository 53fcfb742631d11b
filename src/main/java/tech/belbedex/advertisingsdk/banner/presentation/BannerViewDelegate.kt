/*
 * Callbacks a host receives for a banner's load, view, hide, error and custom event milestones.
 */
package tech.belbedex.advertisingsdk.banner.presentation

interface BannerViewDelegate {
    fun onLoaded(view: BaseBannerView)
    fun onViewed(view: BaseBannerView)
    fun onHidden(view: BaseBannerView)
    fun onError(view: BaseBannerView, error: Throwable?)
    fun onEvent(view: BaseBannerView, eventId: String?)
}

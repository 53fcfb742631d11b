/*
 * Hosts one ad creative, either a banner view or a media view, and places it in this frame or in a
 * fullscreen dialog. It also turns the child view's callbacks into calls on its own weakly held
 * delegates. Loading builds a query if none is set and hands this view to a new Creative. The
 * display methods and loadContentFrom switch to the main thread before touching views. Banner
 * callbacks set per-placement flags in the banner's state, so the viewed, clicked and loaded
 * statistics fire once per placement, and destroy undoes fullscreen, closes the child and clears
 * currentView.
 */
package tech.belbedex.advertisingsdk.creative.presentation

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.fenbenix.chevron.feature.home.main.content.carousel.CarouselCreativeListener
import com.chevron.extramile.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import tech.belbedex.advertisingsdk.banner.presentation.BannerViewDelegate
import tech.belbedex.advertisingsdk.banner.presentation.BaseBannerView
import tech.belbedex.advertisingsdk.banner.presentation.HtmlBannerView
import tech.belbedex.advertisingsdk.common.ext.viewCoroutineScope
import tech.belbedex.advertisingsdk.common.utils.enterFullscreen
import tech.belbedex.advertisingsdk.common.utils.exitFullscreen
import tech.belbedex.advertisingsdk.creative.domain.model.BaseCreativeBidEntity
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery
import tech.belbedex.advertisingsdk.creative.domain.model.Size
import tech.belbedex.advertisingsdk.logger.SKLogger
import tech.belbedex.advertisingsdk.media.presentation.MediaView
import tech.belbedex.advertisingsdk.media.presentation.MediaViewDelegate

class CreativeView : FrameLayout {
    // region Fields
    var query: CreativeQuery? = null
    /**
     * Both loadContentFrom and destroy read this flag: it decides whether the child goes into the
     * dialog or into this frame, and whether teardown exits fullscreen and dismisses the dialog.
     */
    var fullscreenEnabled: Boolean = false
    /**
     * Holds the single creative child; its runtime type decides which setters, accessors and
     * teardown branch apply.
     */
    internal var currentView: ConstraintLayout? = null
    var scaleToFit: Boolean = true
        set(value) {
            field = value
            val bannerView = currentView
            if (bannerView is BaseBannerView) {
                bannerView.scaleToFit = value
            }
        }
    var scrollEnabled: Boolean = false
        set(value) {
            field = value
            val bannerView = currentView
            if (bannerView is HtmlBannerView) {
                bannerView.setScrollEnabled(value)
            }
        }

    private lateinit var fullscreenDialog: Dialog
    /**
     * Weak references mean this view never keeps its delegates alive; once one is collected, its
     * getter returns null and callbacks are silently dropped.
     */
    private var delegateRef: WeakReference<CreativeViewDelegate>? = null
    private var statisticDelegateRef: WeakReference<CreativeViewStatisticDelegate>? = null

    /**
     * Both accessors return null when currentView is missing or of the other type.
     */
    internal val bannerView: BaseBannerView?
        get() = currentView as? BaseBannerView
    internal val mediaView: MediaView?
        get() = currentView as? MediaView
    /**
     * A media view's entity is checked first, then a banner's; after destroy both give null.
     */
    internal val entity: BaseCreativeBidEntity?
        get() = mediaView?.bidEntity ?: bannerView?.bidEntity
    // endregion

    // region Delegates
    internal var delegate: CreativeViewDelegate?
        get() = delegateRef?.get()
        set(value) {
            delegateRef = value?.let { WeakReference(it) }
        }

    internal var statisticDelegate: CreativeViewStatisticDelegate?
        get() = statisticDelegateRef?.get()
        set(value) {
            statisticDelegateRef = value?.let { WeakReference(it) }
        }

    /**
     * Each banner callback is routed to its handler. onViewed opens the share chooser, onLoaded
     * records the viewed statistic, onHidden tears the view down, and onError covers both load
     * results and failures.
     */
    internal val bannerViewDelegate = object : BannerViewDelegate {
        override fun onViewed(bannerView: BaseBannerView) {
            handleAdvertisementSaveToClipboard(bannerView)
        }

        override fun onLoaded(bannerView: BaseBannerView) {
            handleAdView(bannerView)
        }

        override fun onEvent(bannerView: BaseBannerView, eventUrl: String?) {
            handleAdClick(bannerView, eventUrl)
        }

        override fun onHidden(bannerView: BaseBannerView) {
            handleAdClose()
        }

        override fun onError(bannerView: BaseBannerView, exception: Throwable?) {
            handleAdError(bannerView, exception)
        }
    }

    /**
     * Media events are forwarded straight to the delegate with no once-only flags, and completion
     * is reported as a close.
     */
    internal val mediaViewDelegate = object : MediaViewDelegate {
        override fun onRedirect(mediaView: MediaView, redirectUrl: String?) {
            delegate?.onCreativeClicked(this@CreativeView, redirectUrl)
        }

        override fun onBidLoaded(
            mediaView: MediaView,
            bidEntity: BaseCreativeBidEntity.MediaCreativeBidEntity?
        ) {
            delegate?.onMediaCreativeLoaded(this@CreativeView, bidEntity)
        }

        override fun onError(mediaView: MediaView, exception: Exception?) {
            delegate?.onCreativeError(this@CreativeView, exception)
        }

        override fun onCompleted(mediaView: MediaView) {
            delegate?.onCreativeClosed(this@CreativeView)
        }
    }
    // endregion

    // region Methods
    constructor(context: Context) : super(context, null) {
        // This is the only constructor, so the lateinit dialog is always set before destroy or
        // loadContentFrom read it.
        initFullscreenDialog()
    }

    /**
     * Loads and shows a creative in this view for as long as the lifecycle lives; the listener
     * hears whether one could be shown.
     */
    fun load(lifecycle: Lifecycle, listener: CarouselCreativeListener) {
        // A carousel slot asks for its item's external id as placement, at the carousel's size
        query = query ?: CreativeQuery(listener.item.externalId, listOf(Size(250, 140)))
        // A new Creative is built on every call, with this view passed both as its host and as the
        // single target in the list.
        Creative(lifecycle, this, listener).loadCreatives(listOf(this))
    }

    // Dialog hosting the creative when fullscreen mode is enabled
    private fun initFullscreenDialog() {
        // The dialog uses the fullscreen advertisement theme; its content is set only when
        // fullscreen loading runs.
        fullscreenDialog = object : Dialog(context, R.style.FullscreenAdvertisementDialog) {}
    }

    internal suspend fun displayBannerAdvertisement(
        bannerView: BaseBannerView,
        bidEntity: BaseCreativeBidEntity.BannerCreativeBidEntity
    ) {
        // Switching to Dispatchers.Main lets callers run on any dispatcher while view work stays
        // on the UI thread.
        withContext(Dispatchers.Main) {
            bannerView.showEntity(bidEntity)
        }
    }

    internal suspend fun displayMediaAdvertisement(
        mediaView: MediaView,
        bidEntity: BaseCreativeBidEntity.MediaCreativeBidEntity
    ) {
        withContext(Dispatchers.Main) {
            mediaView.loadBid(bidEntity)
        }
    }

    fun destroy() {
        viewCoroutineScope().coroutineContext.cancel()
        this.visibility = GONE

        if (fullscreenEnabled) {
            try {
                // If the context is not an Activity, the cast throws; this is caught and logged,
                // and the rest of destroy still runs.
                val activity = context as Activity
                val window = activity.window
                exitFullscreen(window)
                // Replacing the dialog's content with an empty View takes the creative out of the
                // dialog before it is dismissed.
                fullscreenDialog.setContentView(View(context))
                fullscreenDialog.dismiss()
            } catch (exception: Exception) {
                SKLogger.logErrorWithCause("CreativeView can't exit from fullscreen", exception)
            }
        }

        when (val subView = currentView) {
            is BaseBannerView -> subView.hide(false)
            is MediaView -> subView.close(false)
            else -> Unit
        }
        removeAllViews()
        // After this, bannerView, mediaView and entity all return null until a new child is
        // assigned.
        currentView = null
    }

    /**
     * Expects currentView to be set beforehand; when it is null, this only clears the frame and
     * makes the view visible.
     */
    internal suspend fun loadContentFrom() {
        withContext(Dispatchers.Main) {
            // Release old view
            removeAllViews()

            // Display new view
            currentView?.let { view ->
                if (fullscreenEnabled) {
                    try {
                        val activity = context as Activity
                        val window = activity.window
                        enterFullscreen(window)
                        // In fullscreen the creative becomes the dialog's content and is not added
                        // to this frame, so the frame stays empty.
                        fullscreenDialog.setContentView(
                            view,
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        )
                        fullscreenDialog.show()
                    } catch (exception: Exception) {
                        SKLogger.logErrorWithCause("Unable to open CreativeView in fullscreen", exception)
                    }
                } else {
                    val layoutParams =
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    addView(view, layoutParams)
                }
            }

            // Apply visibility
            visibility = View.VISIBLE
        }
    }
    // endregion

    // region Handle callbacks
    private fun handleAdView(bannerView: BaseBannerView) {
        // A banner with no query falls back to one shared key, so all such banners share a single
        // state record.
        val placementId = bannerView.query?.placementId ?: ""
        if (!bannerView.bannerState.getState(placementId).viewed) {
            // Mark as viewed so the event is reported only once
            bannerView.bannerState.states[placementId]?.viewed = true

            bannerView.bidEntity?.let {
                statisticDelegate?.onBannerViewed(it)
            }
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent carrying the bid URL as text, as a stream extra and
     * as clip data with a read grant, then starts a chooser titled from resources. Any failure,
     * such as having no activity to handle it, is logged and not rethrown.
     */
    private fun handleAdvertisementSaveToClipboard(baseBannerView: BaseBannerView) {
        try {
            val context = baseBannerView.context
            val advertisementUrl = baseBannerView.bidEntity?.url
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, advertisementUrl)
            shareIntent.putExtra(Intent.EXTRA_STREAM, advertisementUrl)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.clipData =
                ClipData.newRawUri(null, if (advertisementUrl != null) Uri.parse(advertisementUrl) else null)
            context.startActivity(
                Intent.createChooser(
                    shareIntent,
                    baseBannerView.context.resources.getString(R.string.advertisement_context_menu_title),
                    null
                )
            )
        } catch (exception: Exception) {
            SKLogger.logError("Unable to save advertisementUrl to clipboard: $exception")
        }
    }

    /**
     * The clicked statistic is reported once per placement, but the delegate hears every click.
     */
    private fun handleAdClick(bannerView: BaseBannerView, advertisementUrl: String?) {
        val bidEntity = bannerView.bidEntity
        val placementId = bannerView.query?.placementId ?: ""
        if (!bannerView.bannerState.getState(placementId).tapped) {
            // Mark as clicked so the event is reported only once
            bannerView.bannerState.states[placementId]?.tapped = true

            bidEntity?.let {
                statisticDelegate?.onBannerClicked(it)
            }
        }

        // Prefer the entity's own URL over the reported one
        val overriddenUrl = bidEntity?.url
        // For example, entity URL "a" and reported URL "b" give "a"; with no entity, or an entity
        // whose url is null, the result is "b".
        val finalUrl = overriddenUrl ?: advertisementUrl
        delegate?.onCreativeClicked(this, finalUrl)
    }

    private fun handleAdClose() {
        // destroy runs first, so the delegate is notified when the view is already GONE and
        // currentView is null.
        destroy()
        delegate?.onCreativeClosed(this)
    }

    private fun handleAdError(bannerView: BaseBannerView, exception: Throwable?) {
        val placementId = bannerView.query?.placementId ?: ""
        // A null exception means the content loaded: its impression is reported once per placement
        if (exception == null && !bannerView.bannerState.getState(placementId).loaded) {
            bannerView.bannerState.states[placementId]?.loaded = true

            bannerView.bidEntity?.let { entity ->
                statisticDelegate?.onBannerCompleted(entity)
            }
        }

        // The error delegate is called in every case, including with a null exception after a
        // successful load.
        delegate?.onCreativeError(this, exception)
    }
    // endregion
}

/*
 * Loads advertising bids for a creative view and keeps them refreshed for the life of a lifecycle
 * owner. loadCreatives stamps each view's query with a shared request id and asks for bids on an
 * IO scope, using the repository picked by the transaction protocol. Then, on the main thread, it
 * matches each bid to its view by placement id and request id and builds a banner or media view
 * for it. After a successful load, a banner with a positive refresh gets a fixed timer; a load
 * that fails with NoAdvertisementException as its cause gets a timer with exponential backoff.
 * Timers and retry counts live in two maps keyed by "placementId__requestId", and the lifecycle
 * callbacks stop, restart or tear down those timers and the scope.
 */
package tech.belbedex.advertisingsdk.creative.presentation

import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenbenix.chevron.feature.home.main.content.carousel.CarouselCreativeListener
import com.fenbenix.utils.NonFatalLogger
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.min
import kotlin.math.pow
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.belbedex.advertisingsdk.TechAdvertising
import tech.belbedex.advertisingsdk.banner.presentation.BaseBannerView
import tech.belbedex.advertisingsdk.banner.presentation.HtmlBannerView
import tech.belbedex.advertisingsdk.banner.presentation.ImageBannerView
import tech.belbedex.advertisingsdk.common.backoff.exponential.ExponentialBackoffConfig
import tech.belbedex.advertisingsdk.common.domain.model.TransactionProtocol
import tech.belbedex.advertisingsdk.common.exception.NoAdvertisementException
import tech.belbedex.advertisingsdk.common.utils.GeoUtils
import tech.belbedex.advertisingsdk.common.utils.Timer
import tech.belbedex.advertisingsdk.creative.domain.model.BaseCreativeBidEntity
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery
import tech.belbedex.advertisingsdk.logger.SKLogger
import tech.belbedex.advertisingsdk.media.presentation.MediaView
import tech.belbedex.advertisingsdk.tracker.domain.repository.TrackingEventsRepository

/**
 * Registers itself with the given lifecycle in init, so onPause, onResume and onDestroy drive its
 * timers, playback and coroutine scope.
 */
internal class Creative(
    lifecycle: Lifecycle,
    creativeView: CreativeView,
    private val listener: CarouselCreativeListener
) : DefaultLifecycleObserver {

    /**
     * Runs bid requests, statistic sends and timer callbacks; onDestroy cancels it, which also
     * stops any request still in flight.
     */
    private val scope = TechAdvertising.createScope(Dispatchers.IO)
    // The creative repository depends on the configured transaction protocol
    private val creativeRepository = lazy {
        when (TechAdvertising.di.sdkConfig.transactionProtocol) {
            TransactionProtocol.CUSTOM -> TechAdvertising.di.sspCreativeRepository
            TransactionProtocol.OPEN_RTB -> TechAdvertising.di.rtbCreativeRepository
        }
    }

    /**
     * Backoff retry count per creative key. A backoff timer bumps the entry when it fires, and a
     * successful load removes it, which resets the delay. It is a concurrent map because both IO
     * coroutines and main-thread code touch it.
     */
    private val retryCounts: MutableMap<String, Int> = ConcurrentHashMap()
    /**
     * Holds at most one pending refresh timer per creative key, because _setupTimer cancels any
     * timer it replaces.
     */
    private val timers: MutableMap<String, Timer> = ConcurrentHashMap()

    private val creativeViews = listOf(creativeView)

    private val creativeViewDelegate = object : CreativeViewDelegate {
        override fun onMediaCreativeLoaded(
            creativeView: CreativeView,
            entity: BaseCreativeBidEntity.MediaCreativeBidEntity?
        ) {
            // A media creative with a positive refresh starts a new load for its view right away.
            if (entity != null && entity.refresh > 0) {
                loadCreatives(listOf(creativeView))
            }
        }

        override fun onCreativeClicked(creativeView: CreativeView, url: String?) {
            // A null url does nothing and an empty one is only logged. If starting the activity
            // fails, for example because no app handles the uri, the exception is caught and
            // logged, not thrown.
            url?.let {
                val context = creativeView.context
                try {
                    if (it.isEmpty()) {
                        SKLogger.logError("No Activity found to handle url: $it")
                    } else {
                        val uri = Uri.parse(it)
                        ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, uri), null)
                    }

                } catch (e: Exception) {
                    SKLogger.logErrorWithCause("No Activity found to handle url: $it", e)
                }
            }
        }

        override fun onCreativeError(creativeView: CreativeView, error: Throwable?) {
            // With no error, the listener's item is only marked as shown; a real error is passed
            // on through onCreativeEvent.
            if (error == null) {
                listener?.let {
                    val creativeBidEntity = creativeView.entity
                    val ext = creativeBidEntity?.ext ?: emptyMap<String, Any>()
                    it.item.externalId
                    it.isShown.value = true
                }
            } else listener?.onCreativeEvent(creativeView)
        }

        override fun onCreativeClosed(creativeView: CreativeView) {
            // Closing a creative needs no listener callback.
        }
    }

    private val creativeViewStatisticDelegate = object : CreativeViewStatisticDelegate {
        override fun onBannerClicked(entity: BaseCreativeBidEntity.BannerCreativeBidEntity) {
            // Each tracking url is optional, so a missing one sends nothing. A present one is sent
            // on the IO scope without blocking the caller.
            entity.tracking?.click?.let {
                scope.launch { trackingEventsRepository.sendStatistic(it) }
            }
        }

        override fun onBannerCompleted(entity: BaseCreativeBidEntity.BannerCreativeBidEntity) {
            entity.tracking?.imp?.let {
                scope.launch { trackingEventsRepository.sendStatistic(it) }
            }
        }

        override fun onBannerViewed(entity: BaseCreativeBidEntity.BannerCreativeBidEntity) {
            entity.tracking?.view?.let {
                scope.launch { trackingEventsRepository.sendStatistic(it) }
            }
        }
    }

    private val trackingEventsRepository: TrackingEventsRepository =
        TechAdvertising.di.trackingEventRepository

    init {
        // Both delegates are set before any load, so the views report loading, clicks and
        // statistics back to this class.
        for (creativeView in creativeViews) {
            creativeView.delegate = creativeViewDelegate
            creativeView.statisticDelegate = creativeViewStatisticDelegate
        }
        // addObserver can deliver catch-up events such as onResume at once, so it comes after the
        // delegates are wired.
        lifecycle.addObserver(this)
    }

    /**
     * Returns at once: the request runs on the IO scope, and every view change then happens on the
     * main thread. A view without a query is left out of the request but is still handled, and
     * destroyed, in the result loop.
     */
    fun loadCreatives(creativeViews: List<CreativeView>) {
        scope.launch {
            // When no location is available, latitude and longitude go to the repository as null.
            val geolocation = GeoUtils.getLocation()

            // Timeouts become failures; any other cancellation is rethrown.
            val result = try {
                // One request id is shared by every query in the batch, and a bid later matches a
                // view only if it carries the request id that view's query now has.
                val requestId = UUID.randomUUID().toString()
                val queries = creativeViews.mapNotNull { view ->
                    view.query?.also {
                        // Cancels any pending refresh timer under the old key, so a manual load
                        // and a timer-driven one do not both fire.
                        timers.remove(it.toCreativeKey())?.cancelTimer()
                        // The retry count is taken out under the old key and put back under the
                        // new key once the query has its new request id, so backoff keeps growing
                        // across requests. Example: key "p1__a" with count 2 becomes "p1__b" with
                        // count 2.
                        val retryCount = retryCounts.remove(it.toCreativeKey())
                        it.requestId = requestId
                        retryCount?.let { retry ->
                            retryCounts[it.toCreativeKey()] = retry
                        }

                        // Generate placementId if needed
                        if (isOpenRtb() && it.placementId.isBlank()) {
                            it.placementId = UUID.randomUUID().toString()
                        }
                    }
                }

                // Arguments are positional: the initialization id goes in as getBids' userId, and
                // initId, or an empty string when it is null, goes in as userToken.
                val sspId: String = TechAdvertising.getOrCreateInitializationId()
                val placementId: String = TechAdvertising.initId.orEmpty()
                Result.success(
                    creativeRepository.value.getBids(
                        sspId,
                        placementId,
                        geolocation?.latitude,
                        geolocation?.longitude,
                        ArrayList(queries)
                    )
                )
            } catch (e: TimeoutCancellationException) {
                Result.failure(e)
            } catch (e: CancellationException) {
                // Rethrowing stops scope cancellation, such as from onDestroy, from being treated
                // as a load failure.
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // On failure, every view in the batch is cleared and the listener is told.
            result.exceptionOrNull()?.also { error ->
                SKLogger.logErrorWithCause("Unable to load creative", error)
                withContext(Dispatchers.Main) {
                    creativeViews.forEach { creativeView ->
                        creativeView.destroy()
                        // The check is on the error's cause, not the error itself. Only this case
                        // schedules a backoff retry; any other error goes to NonFatalLogger, and
                        // no refresh is scheduled.
                        if (error.cause is NoAdvertisementException) {
                            listener?.let {
                                it.item.externalId
                                it.onLoadingFailed(it.item)
                                it.isShown.value = true
                            }
                            setupRefresh(creativeView = creativeView, skipped = true)
                        } else {
                            listener?.let {
                                it.item.externalId
                                NonFatalLogger.reporter?.invoke(error, mapOf())
                                it.onLoadingFailed(it.item)
                                it.isShown.value = true
                            }
                        }
                    }
                }
            }
            result.getOrNull()?.also { loadedBids ->
                withContext(Dispatchers.Main) {
                    creativeViews.forEach { creativeView ->
                        val creativeQuery = creativeView.query
                        listener?.item?.externalId
                        if (creativeQuery == null) {
                            creativeView.destroy()
                        } else {
                            // Both fields must match, so a bid for the same placement from an
                            // earlier batch, which carries an older request id, is ignored.
                            val bid = loadedBids.firstOrNull {
                                it.placementId == creativeQuery.placementId &&
                                        it.requestId == creativeQuery.requestId
                            }
                            if (bid == null) {
                                creativeView.destroy()

                                listener?.let {
                                    val value = Exception("Creative content not found.")
                                    it.onCreativeEvent(creativeView)
                                }
                            } else {
                                // The previous content is cleared before the new view is built and
                                // attached.
                                creativeView.destroy()

                                when (bid) {
                                    is BaseCreativeBidEntity.BannerCreativeBidEntity -> {
                                        // Image banners take only scaleToFit; HTML banners also
                                        // take the view's scroll setting.
                                        val bannerView: BaseBannerView = if (bid.isImageBanner) {
                                            ImageBannerView(creativeView.context).apply {
                                                scaleToFit = creativeView.scaleToFit
                                            }
                                        } else {
                                            HtmlBannerView(creativeView.context).apply {
                                                scaleToFit = creativeView.scaleToFit
                                                setScrollEnabled(creativeView.scrollEnabled)
                                            }
                                        }
                                        bannerView.delegate = creativeView.bannerViewDelegate
                                        bannerView.bidEntity = bid
                                        creativeView.currentView = bannerView

                                        creativeView.displayBannerAdvertisement(
                                            bannerView = bannerView,
                                            bidEntity = bid
                                        )
                                    }

                                    is BaseCreativeBidEntity.MediaCreativeBidEntity -> {
                                        val mediaView = MediaView(creativeView.context).apply {
                                            delegate = creativeView.mediaViewDelegate
                                            bidEntity = bid
                                        }
                                        creativeView.currentView = mediaView
                                        creativeView.displayMediaAdvertisement(
                                            mediaView = mediaView,
                                            bidEntity = bid
                                        )
                                    }
                                }
                                creativeView.loadContentFrom()
                                // A successful display resets the backoff count and may start a
                                // fixed refresh timer.
                                setupRefresh(creativeView = creativeView, skipped = false)
                            }
                        }
                    }
                }
            }
        }
    }

    @Suppress("CyclomaticComplexMethod")
    private fun setupRefresh(creativeView: CreativeView, skipped: Boolean) {
        if (skipped) {
            val creativeKey = creativeView.query?.let {
                it.toCreativeKey()
            } ?: return
            // refresh is in seconds. Without an entity the base is 3000 ms, and a refresh of zero
            // or less also falls back to 3000 ms.
            val refreshInterval = creativeView.entity?.let { it.refresh * 1000L } ?: 3_000L
            val cfg = ExponentialBackoffConfig(
                initialDelay = if (refreshInterval > 0) refreshInterval else 3_000L, // ms
                maxDelay = 5 * 60_000L, // ms
                multiplier = 2.0
            )
            val retryCount = retryCounts[creativeKey] ?: 0
            // Example: a base of 3000 ms with retry 2 gives 3000 × 2² = 12000 ms; retry 7 gives
            // 384000 ms, which is capped to 300000 ms.
            val delay =
                (cfg.initialDelay * cfg.multiplier.pow(retryCount.toDouble())).toLong()
            val nextDelay = min(delay, cfg.maxDelay)
            _setupTimer(
                creativeView = creativeView,
                creativeKey = creativeKey,
                nextDelay = nextDelay,
                retryCount = retryCount
            )
        } else {
            val bidEntity = creativeView.entity ?: return
            // Same format as toCreativeKey, and built from the matched bid, so it equals the key
            // the query had when the load ran.
            val creativeKey = "${bidEntity.placementId}__${bidEntity.requestId}"
            retryCounts.remove(creativeKey)
            // Only banners get a fixed timer here; a media entity gets none. Example: a refresh of
            // 30 gives a 30000 ms timer.
            if (bidEntity is BaseCreativeBidEntity.BannerCreativeBidEntity) {
                if (bidEntity.refresh > 0) {
                    _setupTimer(
                        creativeView = creativeView,
                        creativeKey = creativeKey,
                        nextDelay = bidEntity.refresh.seconds.inWholeMilliseconds,
                        retryCount = null
                    )
                }
            }
        }
    }

    /**
     * Stores the timer under the key and starts it. When the timer fires, a non-null retryCount is
     * stored plus one so the next backoff delay doubles, and the view is reloaded. A null
     * retryCount, as for a fixed banner refresh, leaves the count untouched.
     */
    private fun _setupTimer(
        creativeView: CreativeView,
        creativeKey: String,
        nextDelay: Long,
        retryCount: Int?
    ) {
        val timer = Timer(
            durationMillis = nextDelay,
            onFinish = {
                // Count the retry so the next backoff delay grows.
                retryCount?.let { retryCounts[creativeKey] = it + 1 }
                scope.launch {
                    withContext(Dispatchers.Main) {
                        loadCreatives(listOf(creativeView))
                    }
                }
            }
        )
        // put returns any timer already stored under the key, and that timer is cancelled so only
        // the newest one can fire.
        timers.put(creativeKey, timer)?.apply {
            cancelTimer()
        }
        timer.start()
    }

    private fun isOpenRtb(): Boolean {
        return TechAdvertising.di.sdkConfig.transactionProtocol == TransactionProtocol.OPEN_RTB
    }

    /**
     * Closes media and hides banners, cancels and forgets every timer, then cancels the scope so
     * in-flight loads and timer callbacks stop.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        creativeViews.forEach {
            it.mediaView?.close(withCompletion = false)
            it.bannerView?.hide(atRuntime = false)
        }
        timers.forEach { (_, timer) ->
            timer.cancelTimer()
        }
        timers.clear()
        scope.cancel()
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        creativeViews.forEach {
            it.mediaView?.pausePlayback()
        }
        // Timers are cancelled but stay in the map, so onResume can start them again.
        timers.forEach { (_, timer) ->
            timer.cancelTimer()
        }
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Every timer still in the map is started again after the superclass call; media playback
        // resumes afterwards.
        timers.forEach { (_, timer) ->
            timer.start()
        }
        creativeViews.forEach {
            it.mediaView?.resume()
        }
    }
}

// Key made of the placement id and the request id, joined by "__".
fun CreativeQuery.toCreativeKey(): String = "${placementId}__${requestId}"

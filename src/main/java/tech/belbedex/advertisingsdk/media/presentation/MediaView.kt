/*
 * Embeds a video ad player that plays the media files of a VAST bid in sequence and reports
 * playback events to a VastTracker. loadBid turns the bid's creatives into ExoPlayer media items,
 * picking for each creative the file whose bitrate is closest to the network's downstream
 * bandwidth, then starts playback and the polling loops. Player callbacks, button listeners and
 * coroutine loops on the main thread all share the player, bidEntity and vastTracker. The loops
 * drive the progress bar, VAST progress and the skip countdown, while the callbacks report start,
 * complete, pause, resume, mute, skip and close. Fullscreen moves this view between its original
 * parent and a dialog, and close() releases the player, so it has to be the last call.
 */
package tech.belbedex.advertisingsdk.media.presentation

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton

import androidx.annotation.OptIn
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView

import com.chevron.extramile.R

import java.lang.ref.WeakReference

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import tech.belbedex.advertisingsdk.common.ext.getAdId
import tech.belbedex.advertisingsdk.connection.ConnectionQuality
import tech.belbedex.advertisingsdk.creative.domain.model.BaseCreativeBidEntity
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery
import tech.belbedex.advertisingsdk.logger.SKLogger
import tech.belbedex.advertisingsdk.media.vast.component.model.common.Tracking
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.media.LinearAdMedia
import tech.belbedex.advertisingsdk.media.vast.helper.getCreatives
import tech.belbedex.advertisingsdk.media.vast.tracker.VastTracker

/**
 * A custom view for rendering media content using ExoPlayer.
 * This class handles media playback, VAST tracking, and user interactions with media content.
 */
@OptIn(UnstableApi::class)
class MediaView(context: Context) : ConstraintLayout(context, null, 0) {

    companion object

    // Attributes
    var isFullscreen = false

    /**
     * The views below are looked up inside playerView in init, and each lookup uses !!, so init
     * throws if the inflated layout lacks one of them.
     */
    lateinit var playerView: PlayerView
    lateinit var progressBar: ProgressBar
    lateinit var closeButton: ImageButton
    lateinit var exoControlsGroup: ConstraintLayout
    /**
     * Checked means paused: its listener in init calls pausePlayback when checked and resume when
     * unchecked.
     */
    lateinit var playPauseButton: ToggleButton
    lateinit var fullscreenButton: ImageButton
    /**
     * Shown while the skip time counts down; updateSkipState swaps it for closeButton once the
     * last item passes the skip time.
     */
    lateinit var skipButton: LinearLayout
    lateinit var skipButtonText: TextView

    /**
     * Hosts this view while in fullscreen; a back press inside it first leaves fullscreen through
     * the fullscreen button.
     */
    val fullscreenDialog: Dialog
    /**
     * Runs the progress and skip loops, and close() cancels its children. It is kept apart from
     * controlsScope so that cancelling the controls timer never stops these loops.
     */
    val progressScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Holds only the auto-hide timer of showControls, which cancels its children before each
     * launch, so at most one timer is pending.
     */
    val controlsScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Set by updateSkipState; handleSkip ignores taps while it is false.
     */
    var skipEnabled = false
    /**
     * Original parent, with originalLayoutParams below; leaving fullscreen adds the view back
     * here.
     */
    var parentView: ViewGroup? = null
    lateinit var originalLayoutParams: ViewGroup.LayoutParams
    /**
     * Cleared at the start of loadBid and recreated when a load succeeds. Every call on it goes
     * through ?. inside try/catch, so tracking failures are only logged.
     */
    var vastTracker: VastTracker? = null
    internal var bidEntity: BaseCreativeBidEntity.MediaCreativeBidEntity? = null
    var query: CreativeQuery? = null

    /**
     * Weak, so this view does not keep its delegate alive; once the delegate is collected it reads
     * as null and every callback is skipped.
     */
    private var delegateRef: WeakReference<MediaViewDelegate?>? = null

    // Internal delegate accessor for SDK use
    internal var delegate: MediaViewDelegate?
        get() = delegateRef?.get()
        set(value) {
            delegateRef = if (value != null) WeakReference(value) else null
        }

    init {
        setWillNotDraw(false)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflates the layout as children of this view, so the lookups below find its widgets.
        inflater.inflate(R.layout.media_view, this)

        // Media
        playerView = findViewById(R.id.player)!!
        playerView.visibility = VISIBLE
        val controller: PlayerControlView = playerView.findViewById(androidx.media3.ui.R.id.exo_controller)!!
        progressBar = playerView.findViewById(R.id.exo_progress_bar)!!
        closeButton = playerView.findViewById(R.id.closeButton)!!
        exoControlsGroup = playerView.findViewById(R.id.exo_controls_group)!!
        playPauseButton = playerView.findViewById(R.id.exoPlayPause)!!
        fullscreenButton = playerView.findViewById(androidx.media3.ui.R.id.exo_fullscreen)!!
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        playerView.setOnClickListener {
            handleClick(this)
        }
        // Playback starts muted; unchecking the mute toggle sets volume 1 and reports UNMUTE.
        getPlayer().volume = 0f
        val muteToggle: ToggleButton = playerView.findViewById(R.id.exo_mute)!!
        muteToggle.setOnCheckedChangeListener { button, checked ->
            handleMuteChanged(this, button, checked)
        }
        skipButton = playerView.findViewById(R.id.exo_skip_button)!!
        skipButtonText = playerView.findViewById<TextView>(R.id.skipButtonText)!!

        // A zero timeout with hide-on-touch off keeps the player controller shown permanently;
        // only exoControlsGroup is shown and hidden, by showControls.
        playerView.controllerShowTimeoutMs = 0
        playerView.controllerHideOnTouch = false
        playerView.showController()
        skipButton.setOnClickListener {
            handleSkip(this)
        }


        fullscreenDialog = object : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            override fun onBackPressed() {
                // Clicking the fullscreen button runs the listener below, which moves the view
                // back to its parent before super dismisses the dialog.
                if (isFullscreen) {
                    playerView.findViewById<View>(androidx.media3.ui.R.id.exo_fullscreen)!!.callOnClick()
                }
                super.onBackPressed()
            }
        }

        // A view can have only one parent, so it is removed from the original parent before it moves
        // into the dialog. Leaving fullscreen restores the layout params captured on first attach.
        playerView.setFullscreenButtonClickListener { isFullScreen ->
            if (isFullScreen) {
                this.isFullscreen = true
                (parentView as ViewGroup).removeView(this)
                fullscreenDialog.addContentView(
                    this,
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                    )
                )
                fullscreenDialog.show()
            } else {
                this.isFullscreen = false
                // Restores the size the view had in its parent, because addContentView gave it
                // MATCH_PARENT params from the dialog.
                layoutParams = originalLayoutParams
                (fullscreenDialog.findViewById<ViewGroup>(android.R.id.content)!!.removeAllViews())
                parentView?.addView(this)
                fullscreenDialog.dismiss()
            }
        }
        this.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Only the first attach records the parent and params. Otherwise the later attach
                // inside the dialog would make the dialog's content frame the parent to return to.
                if (parentView == null) {
                    parentView = parent as ViewGroup
                    originalLayoutParams = layoutParams
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
        closeButton.setOnClickListener {
            // A close by the user does not notify onCompleted; only close(true) does.
            close(withCompletion = false)
        }
        playPauseButton.setOnCheckedChangeListener { button, checked ->
            if (!checked) {
                resume()
            } else {
                pausePlayback()
            }
        }
        // Overlay controls start hidden and appear on the first tap, through handleClick.
        exoControlsGroup.visibility = GONE
        // Starts the loops before any bid exists; updateSkipState returns early until bidEntity is
        // set.
        observeMediaProgress()

        getPlayer().addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                super.onMediaItemTransition(mediaItem, reason)
                SKLogger.logDebug("Transition to mediaItem: $mediaItem | reason: $reason")

                getPlayer().run {
                    // runCatching yields null when the previous index is not valid, such as for
                    // the first item, so no COMPLETE is sent.
                    val previousMediaItem = runCatching {
                        getMediaItemAt(previousMediaItemIndex)
                    }.getOrNull()
                    // An ad that played to its end (AUTO) is completed before the next one starts,
                    // keeping VAST events in order; a skipped ad was already reported as SKIP.
                    previousMediaItem?.takeIf { reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO }?.getAdId()?.let {
                        try {
                            vastTracker?.trackEvents(listOf(Tracking.TrackingEvent.COMPLETE))
                        } catch (e: Exception) {
                            SKLogger.logErrorWithCause("VAST tracker onAdComplete error", e)
                        }
                    }

                    // Starts tracking for the incoming item whenever it carries an ad id, whatever
                    // caused the transition.
                    mediaItem?.getAdId()?.let {
                        try {
                            vastTracker?.startAd(it)
                        } catch (e: Exception) {
                            SKLogger.logErrorWithCause("VAST tracker onAdStarted error", e)
                        }
                    }
                }
                // A CompoundButton notifies its listener only on a real change. So if playback was
                // paused (checked), this unchecks it and resume() runs, sending RESUME as the next
                // item starts; otherwise nothing happens.
                this@MediaView.playPauseButton.isChecked = false
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_BUFFERING)
                    SKLogger.logDebug("Playback buffering")
                // The last item never gets an AUTO transition, so its COMPLETE is sent here
                // instead.
                if (playbackState == Player.STATE_ENDED) {
                    SKLogger.logDebug("Playback ended")
                    getPlayer().run {
                        currentMediaItem?.getAdId()?.let {
                            try {
                                vastTracker?.trackEvents(listOf(Tracking.TrackingEvent.COMPLETE))
                            } catch (e: Exception) {
                                SKLogger.logErrorWithCause("VAST tracker onAdComplete error", e)
                            }
                        }
                        // Once nothing remains in the playlist, the finished bid is reported to
                        // the delegate through onBidLoaded.
                        if (!hasNextMediaItem()) {
                            // Playback finished
                            delegate?.onBidLoaded(this@MediaView, bidEntity)
                        }
                    }

                }
            }
        })

    }

    /**
     * Gets or creates the ExoPlayer instance for the PlayerView
     */
    private fun getPlayer(): ExoPlayer {
        // Builds the player lazily on first use and stores it on playerView, so every caller
        // shares one instance.
        if (playerView.player == null) {
            playerView.player = ExoPlayer.Builder(context).build()
        }
        val player = playerView.player as ExoPlayer
        return player
    }

    /**
     * Gets the downstream bandwidth of the active network in Kbps, or 0 when unavailable
     */
    private fun getConnectionQualityKbps(): Long {
        // Stays 0 when there is no active network or capabilities, or when the lookup throws;
        // loadBid then favours the lowest-bitrate file.
        var downstreamKbps = 0
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities: NetworkCapabilities? =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (capabilities != null) {
                downstreamKbps = capabilities.linkDownstreamBandwidthKbps
            }
        } catch (e: Exception) {
            SKLogger.logDebug("Connection quality is ${ConnectionQuality.UNKNOWN}")
        }
        return downstreamKbps.toLong()
    }

    /**
     * Closes the media view and cleans up resources
     */
    fun close(withCompletion: Boolean) {
        // Leaves fullscreen first through the button's listener, so the view returns to its
        // original parent before it is hidden.
        if (isFullscreen)
            playerView.findViewById<View>(androidx.media3.ui.R.id.exo_fullscreen)!!.callOnClick()
        // Stops the progress and skip loops before releasing the player they poll.
        progressScope.coroutineContext.cancelChildren()
        getPlayer().release()
        visibility = GONE

        try {
            vastTracker?.trackEvents(listOf(Tracking.TrackingEvent.CLOSE))
        } catch (e: Exception) {
            SKLogger.logErrorWithCause("VAST tracker onClose error", e)
        }

        if (withCompletion) delegate?.onCompleted(this)
    }

    /**
     * Loads a media bid and prepares the media player
     */
    fun loadBid(bid: BaseCreativeBidEntity.MediaCreativeBidEntity) {
        // Cleared first so that events raised during this load, such as the CLOSE sent when the
        // load fails, do not go to the previous bid's tracker.
        vastTracker = null

        bidEntity = bid
        val vast = bid.vast
        val creatives = vast.getCreatives()

        if (creatives.isEmpty()) {
            delegate?.onError(this, Exception("No creatives found in the received VAST"))
            close(withCompletion = false)
            return
        }

        // Pairs each creative that has linear media with its chosen file. Creatives without linear
        // media are dropped, while a creative without mediaFiles keeps a null file and is filtered
        // out below.
        val mediaFiles = creatives.mapNotNull { creative ->
            creative.linearAdMedia?.let { linearAdMedia ->
                creative to linearAdMedia.mediaFiles?.let { mediaFiles ->
                    mediaFiles.mediaFiles.let { candidateFiles ->

                        val targetBitrate = getConnectionQualityKbps()

                        // Pick the file whose bitrate is closest to the target, defaulting to the last one
                        var file = candidateFiles.last()
                        // Example: with a target of 2000 kbps and bitrates 800, 1500 and 3000, the
                        // distances are 1200, 500 and 1000, so 1500 wins. Ties keep the earlier
                        // file, and files without a bitrate are skipped, which leaves the last
                        // file when none has one.
                        var closestDistance = Long.MAX_VALUE
                        for (candidate in candidateFiles) {
                            val bitrate = candidate.bitrate ?: continue
                            val distance = abs(bitrate - targetBitrate)
                            if (distance < closestDistance) {
                                file = candidate
                                closestDistance = distance
                            }
                        }

                        SKLogger.logDebug("TargetBitrate:$targetBitrate | closest mediaFile: ${file.id}, bitrate = ${file.bitrate})")

                        file
                    }
                }
            }
        }

        val mediaEntities = mediaFiles.mapNotNull { item ->
            val file = item.second
            var url = file?.url

            if (url != null && !url.startsWith("http")) {
                url = "https:$url"
            }
            val adId = item.first.adId
            // Takes the first ClickThrough URL, or an empty string when the creative has none.
            val redirect = (item.first.linearAdMedia as LinearAdMedia).videoClicks?.clicks?.get("ClickThrough")?.first()?.url ?: ""

            // Items lacking a URL or an ad id are dropped, so there can be fewer media items than
            // creatives.
            if (url != null && adId != null)
                MediaItemEntity(adId, redirect, url)
            else null
        }

        if (mediaEntities.isEmpty()) {
            delegate?.onError(this, Exception("No media items in the VAST creatives"))
            close(withCompletion = false)
            return
        }

        // Prepare for VAST tracker
        vastTracker = VastTracker(vast)

        // Prepare the ExoPlayer
        val mediaSources = mediaEntities.mapIndexed { index, item ->
            androidx.media3.common.MediaItem.Builder()
                .setUri(item.value)
                .setMediaMetadata(
                    MediaMetadata.Builder()
                        .setExtras(bundleOf("AD_ID" to item.adId, "REDIRECT_URL" to item.redirectUrl))
                        .build()
                )
                .setTag(index)
                .build()
        }

        // Prepare the ExoPlayer with the media items
        getPlayer().clearMediaItems()
        // Replaces any previous playlist, and prepare must follow before play can buffer.
        getPlayer().setMediaItems(mediaSources)
        getPlayer().prepare()
        fullscreenButton.visibility = VISIBLE
        // Notify the listener that the ad is loaded
        delegate?.onError(this, null)

        // Show the skip button and hide the close button
        skipButton.visibility = VISIBLE
        // The close button stays hidden until updateSkipState sees the last item pass the skip
        // time.
        closeButton.visibility = GONE
        visibility = VISIBLE
        // Launches another pair of loops on progressScope.
        observeMediaProgress()
        getPlayer().play()
    }

    /**
     * Resumes media playback
     */
    fun resume() {
        getPlayer().play()

        try {
            vastTracker?.trackEvents(listOf(Tracking.TrackingEvent.RESUME))
        } catch (e: Exception) {
            SKLogger.logErrorWithCause("VAST tracker onResume error", e)
        }
    }

    /**
     * Observes media playback progress and updates UI accordingly
     */
    fun observeMediaProgress() {
        // Refreshes the progress bar every 100 ms from the player's position and duration, both
        // cast to Int milliseconds.
        progressScope.launch {
            delay(100)

            while (true) {
                val currentPosition = getPlayer().currentPosition
                val duration = getPlayer().duration
                progressBar.max = duration.toInt()
                progressBar.setProgress(currentPosition.toInt(), true)

                delay(100)
            }
        }

        // Once per second, passes the position in seconds to the tracker and refreshes the skip
        // state; the first skip update runs right away.
        progressScope.launch {
            updateSkipState(this@MediaView)
            delay(1000)
            while (true) {
                val currentPosition = getPlayer().currentPosition

                // Example: a position of 4500 ms gives 4.5.
                val percent = (currentPosition / 1000.0)
                try {
                    vastTracker?.updateProgress(percent)
                } catch (e: Exception) {
                    SKLogger.logErrorWithCause("VAST tracker onProgress error", e)
                }

                updateSkipState(this@MediaView)
                delay(1000)
            }
        }
    }

    /**
     * Pauses media playback
     */
    fun pausePlayback() {
        getPlayer().pause()

        try {
            vastTracker?.trackEvents(listOf(Tracking.TrackingEvent.PAUSE))
        } catch (e: Exception) {
            SKLogger.logErrorWithCause("VAST tracker onPause error", e)
        }

        // Pausing keeps the overlay controls visible for the next 4 seconds.
        showControls()
    }

    /**
     * Shows media controls temporarily
     */
    fun showControls() {
        // Cancelling first restarts the 4-second timer on each call, so repeated taps extend the
        // visibility instead of an older timer hiding the controls early.
        controlsScope.coroutineContext.cancelChildren()
        controlsScope.launch {
            exoControlsGroup.visibility = VISIBLE
            delay(4000)
            exoControlsGroup.visibility = GONE
        }
    }

    /**
     * Handles the click event on the media view
     */
    private fun handleClick(mediaView: MediaView) {
        // The first tap only shows the controls; a tap while they are visible counts as an ad
        // click.
        if (mediaView.exoControlsGroup.visibility == VISIBLE) {

            try {
                vastTracker?.trackClicks()
            } catch (e: Exception) {
                SKLogger.logErrorWithCause("VAST tracker onClick error", e)
            }

            // Reads back the redirect URL that loadBid stored in the item's extras.
            val redirectUrl = getPlayer().currentMediaItem?.mediaMetadata?.extras?.getString("REDIRECT_URL")
            delegate?.onRedirect(mediaView, redirectUrl)
        } else
            showControls()
    }

    /**
     * Updates the skip button state based on skip time and current playback position
     */
    private fun updateSkipState(mediaView: MediaView) {
        // Nothing is shown before a bid is loaded.
        val bid = mediaView.bidEntity ?: return
        val skipTimeMs = bid.skipTime * 1000L
        val currentPositionMs = mediaView.getPlayer().currentPosition

        // Past the skip time, skipping is enabled if another item follows; on the last item the
        // skip button gives way to the close button.
        if (currentPositionMs >= skipTimeMs) {
            if (mediaView.getPlayer().hasNextMediaItem()) {
                mediaView.skipButtonText.text = "Skip ad"
                mediaView.skipEnabled = true
            } else {
                mediaView.skipButton.visibility = View.GONE
                mediaView.closeButton.visibility = View.VISIBLE
            }
        } else {
            mediaView.skipEnabled = false
            val remainingMs = skipTimeMs - mediaView.getPlayer().currentPosition
            // Example: a skipTime of 5 and a position of 2300 ms leave 2700 ms, which truncates to
            // 2 seconds and shows as "00:02". Minutes wrap every hour.
            val remainingSeconds = remainingMs / 1000
            val minutes = (remainingSeconds % 3600) / 60
            val seconds = remainingSeconds % 60
            val formattedMinutes = String.format("%02d", minutes)
            val formattedSeconds = String.format("%02d", seconds)
            val formattedTime = "$formattedMinutes:$formattedSeconds"
            mediaView.skipButtonText.text = formattedTime
        }
    }

    /**
     * Handles the skip button click
     */
    private fun handleSkip(mediaView: MediaView) {
        // Taps during the countdown do nothing.
        if (mediaView.skipEnabled) {
            try {
                vastTracker?.trackEvents(listOf(Tracking.TrackingEvent.SKIP))
            } catch (e: Exception) {
                SKLogger.logErrorWithCause("VAST tracker onSkip error", e)
            }

            // SKIP is reported before seeking, and the transition that follows is not AUTO, so no
            // COMPLETE is sent for the skipped ad.
            if (mediaView.getPlayer().hasNextMediaItem()) {
                mediaView.getPlayer().seekToNext()
            }
        }
    }

    /**
     * Handles the mute/unmute toggle change
     */
    private fun handleMuteChanged(
        mediaView: MediaView,
        button: CompoundButton,
        isChecked: Boolean,
    ) {
        // Checked means muted; in both branches the controls are then shown for 4 seconds.
        if (isChecked) {
            mediaView.getPlayer().volume = 0.0f

            try {
                vastTracker?.trackEvents(listOf(Tracking.TrackingEvent.MUTE))
            } catch (e: Exception) {
                SKLogger.logErrorWithCause("VAST tracker onMute error", e)
            }
            mediaView.showControls()
        } else {
            mediaView.getPlayer().volume = 1.0f

            try {
                vastTracker?.trackEvents(listOf(Tracking.TrackingEvent.UNMUTE))
            } catch (e: Exception) {
                SKLogger.logErrorWithCause("VAST tracker onUnmute error", e)
            }
            mediaView.showControls()
        }
    }
}

/*
 * Tracks playback of one VAST ad at a time and sends the matching tracking URLs through Tracker.
 * startAd must run first: it picks the ad by id and its first linear creative, stores it as the
 * current creative and sends impressions, start and creativeView. updateProgress, trackEvents and
 * trackClicks then act on that creative and throw when none is set.
 */
package tech.belbedex.advertisingsdk.media.vast.tracker

import tech.belbedex.advertisingsdk.media.vast.component.model.common.Tracking
import tech.belbedex.advertisingsdk.media.vast.component.model.common.Tracking.TrackingEvent
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.Ad
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.Creative
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.VASTData
import tech.belbedex.advertisingsdk.media.vast.helper.Tracker
import tech.belbedex.advertisingsdk.media.vast.helper.Utils
import tech.belbedex.advertisingsdk.media.vast.tracker.exception.VastTrackingException
import tech.belbedex.advertisingsdk.media.vast.tracker.model.TrackingCreative
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.round

/**
 * @param vastData VAST data holding the ads to track
 */
class VastTracker(vastData: VASTData) {
  private var playhead: Double = 0.0
  private var currentCreative: TrackingCreative? = null

  /**
   * A VASTData without ads gives an empty list, so every startAd call then throws NoAdFound.
   */
  val ads: List<Ad> = vastData.ads ?: listOf()

  fun updateProgress(playhead: Double) {
    // The playhead is stored before the creative check, so it is kept even when the call throws.
    this.playhead = playhead
    if (currentCreative == null) {
      throw VastTrackingException.InternalError("Unable to find current creative to track")
    }

    val creative = currentCreative!!
    // Keeps progress entries with a URL and a false enabled flag whose offset, converted by
    // Utils.offsetToSeconds, is at or below the playhead; setting enabled keeps each from being
    // sent on later calls.
    val progressEntries: List<Tracking> =
      creative.creative.trackingEvents
        ?.filter { Tracking.TrackingEvent.fromValue(it.event ?: "") == Tracking.TrackingEvent.PROGRESS }
        ?.filterNot { it.enabled }
        ?.filter { it.url != null }
        ?.filter { playhead >= Utils.offsetToSeconds(it.offset) } ?: listOf()

    for (entry in progressEntries) {
      // Each qualifying entry is marked itself before its URL is sent.
      entry.enabled = true
      Tracker.sendEventUrls("PROGRESS", listOf(entry.url!!))
    }

    // Quartiles are checked only while the floored playhead is below the duration and the raw
    // playhead is not negative.
    if (!(getPlayhead() < creative.getDuration()) || !(this.playhead >= 0.0)) return

    // Track based on duration if 25%, 50%, 75% part of lifecycle tracking.
    if (
      getPlayhead() >= (creative.getDuration() * 0.25).rint() &&
        getPlayhead() <= (creative.getDuration() * 0.5).rint() &&
        !creative.trackedFirstQuartile
    ) {
      // With a duration of 20, the windows are 5 to 10, 10 to 15 and 15 up to 20, so a playhead of
      // 12.7 (floored to 12) fires only the midpoint. Each flag stops a repeat, and a playhead
      // that jumps past a window never fires that event.
      creative.trackedFirstQuartile = true
      fireEvents(listOf(TrackingEvent.FIRST_QUARTILE), creative)
    }

    if (
      getPlayhead() >= (creative.getDuration() * 0.5).rint() &&
        getPlayhead() <= (creative.getDuration() * 0.75).rint() &&
        !creative.trackedMidpoint
    ) {
      creative.trackedMidpoint = true
      fireEvents(listOf(TrackingEvent.MIDPOINT), creative)
    }

    if (
      getPlayhead() >= (creative.getDuration() * 0.75).rint() &&
        getPlayhead() <= creative.getDuration() &&
        !creative.trackedThirdQuartile
    ) {
      creative.trackedThirdQuartile = true
      fireEvents(listOf(TrackingEvent.THIRD_QUARTILE), creative)
    }

    currentCreative = creative
  }

  private fun Double.rint(): Double = round(this)

  fun trackEvents(events: List<TrackingEvent>) {
    if (currentCreative == null) {
      throw VastTrackingException.InternalError("Unable to find current creative to track")
    }

    fireEvents(events, currentCreative!!)
  }

  fun trackClicks() {
    if (currentCreative == null) {
      throw VastTrackingException.UnableToProvideCreativeClickThroughUrls()
    }
    val creative = currentCreative!!

    val clickTrackingEvents = creative.creative.videoClicks?.clicks?.get("ClickTracking")
    // Null URLs are dropped, and with no ClickTracking entries an empty list is passed.
    Tracker.sendEventUrls("CLICK TRACKING", clickTrackingEvents?.mapNotNull { it.url } ?: listOf())

    val clickThroughEvent = creative.creative.videoClicks?.clicks?.get("ClickThrough")?.first()
  }

  /**
   * Drops the fractional part and clamps at zero, so 12.7 gives 12.0 and -3.2 gives 0.0.
   */
  fun getPlayhead() = max(0.0, floor(playhead - 0.0 - 0.0))

  fun startAd(adId: String) {
    // Find ad in list
    val ad: Ad? = ads.firstOrNull { it ->
      it.id == adId
    }

    if (ad == null) {
      throw VastTrackingException.NoAdFound()
    }

    // Find ad creative
    val adCreative: Creative? = ad.inLine?.creatives?.firstOrNull { cre -> cre.linearAdMedia != null }
    if (adCreative == null) {
      throw VastTrackingException.NoAdFound()
    }

    val media = adCreative.linearAdMedia!!

    currentCreative = TrackingCreative(media, ad)
    // Broadcast ad ready event

    val events: List<TrackingEvent> = listOf(
      TrackingEvent.START,
      TrackingEvent.CREATIVE_VIEW
    )

    val impressionUrls = ad.inLine?.impressionUrls ?: listOf()
    Tracker.sendEventUrls("IMPRESSIONS", impressionUrls)
    fireEvents(events, currentCreative!!)
  }

  companion object {
    /**
     * For each event, collects the URLs of the entries whose event name maps to it, passing "" for
     * a missing name, and sends them under the upper-case event name; these entries are not
     * marked, so repeated calls send them again.
     */
    fun fireEvents(events: List<TrackingEvent>, creative: TrackingCreative) {
      for (event in events) {
        val trackingUrls = creative
          .creative
          .trackingEvents
          ?.filter { Tracking.TrackingEvent.fromValue(it.event ?: "") == event }
          ?.mapNotNull { it.url }
          ?: listOf()

        Tracker.sendEventUrls(event.name.uppercase(), trackingUrls)
      }
    }
  }
}

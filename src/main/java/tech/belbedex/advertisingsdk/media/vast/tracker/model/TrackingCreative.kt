package tech.belbedex.advertisingsdk.media.vast.tracker.model

import tech.belbedex.advertisingsdk.media.vast.component.model.vast.Ad
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.media.LinearAdMedia
import tech.belbedex.advertisingsdk.media.vast.helper.Utils
import tech.belbedex.advertisingsdk.media.vast.tracker.exception.VastTrackingException

/**
 * Encapsulates the information that we need when we track progress for a creative
 *
 * @property creative The creative to track.
 * @property trackedFirstQuartile To keep track of the sent 25% quartile event.
 * @property trackedMidpoint To keep track of the sent 50% midpoint event.
 * @property trackedThirdQuartile To keep track of the sent 75% quartile event.
 */
data class TrackingCreative(
    val creative: LinearAdMedia,
    val vastAd: Ad,
    var trackedFirstQuartile: Boolean = false,
    var trackedMidpoint: Boolean = false,
    var trackedThirdQuartile: Boolean = false,
) {
    /**
     * Duration is parsed from the creative each call. A missing duration throws
     * NoDurationInVastLinearCreative instead of falling back to a default, so callers must handle
     * that exception.
     */
    fun getDuration() : Double {
        return creative.duration?.let{
            Utils.parseDuration(it)
        } ?: throw VastTrackingException.NoDurationInVastLinearCreative()
    }
}

/*
 * Holds the parsed data of one linear ad's media, with value equality, a matching hash and a clone
 * that rebuilds nested objects so the copy does not share most of them with the original. equals
 * and hashCode read the same ten fields in the same order, and both double fields are compared and
 * hashed by value.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast.media

import tech.belbedex.advertisingsdk.media.vast.component.model.common.Tracking
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.VideoClicks

class LinearAdMedia(
    val duration: String?,
    val adParameters: AdParameters?,
    val durationInSeconds: Double,
    val skipOffset: String?,
    val skipOffsetInSeconds: Double,
    val videoClicks: VideoClicks?,
    val mediaFiles: MediaFiles?,
    val trackingEvents: List<Tracking>?,
    val eventToTrackingUrlsMap: Map<*, *>?,
    val icons: List<Icon>?
) : Cloneable {
    /**
     * If [other] has the same class as this instance and the fields of [other] and this instance are
     * equal contents, returns `true`, otherwise `false`.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinearAdMedia) return false

        if (duration != other.duration) return false
        if (adParameters != other.adParameters) return false
        // compareTo is used instead of == so that NaN equals NaN and 0.0 differs from -0.0, which
        // agrees with Double.hashCode used in hashCode.
        if (durationInSeconds.compareTo(other.durationInSeconds) != 0) return false
        if (skipOffset != other.skipOffset) return false
        if (skipOffsetInSeconds.compareTo(other.skipOffsetInSeconds) != 0) return false
        if (videoClicks != other.videoClicks) return false
        if (mediaFiles != other.mediaFiles) return false
        if (trackingEvents != other.trackingEvents) return false
        if (eventToTrackingUrlsMap != other.eventToTrackingUrlsMap) return false
        if (icons != other.icons) return false

        return true
    }

    /**
     * Calculates the hash value based on the object's fields.
     */
    override fun hashCode(): Int {
        // Each null field adds 0, so an instance with every nullable field null and both doubles
        // at 0.0 hashes to 0.
        var result = duration?.hashCode() ?: 0
        result = 31 * result + (adParameters?.hashCode() ?: 0)
        result = 31 * result + durationInSeconds.hashCode()
        result = 31 * result + (skipOffset?.hashCode() ?: 0)
        result = 31 * result + skipOffsetInSeconds.hashCode()
        result = 31 * result + (videoClicks?.clicks?.hashCode() ?: 0)
        result = 31 * result + (mediaFiles?.hashCode() ?: 0)
        result = 31 * result + (trackingEvents?.hashCode() ?: 0)
        result = 31 * result + (eventToTrackingUrlsMap?.hashCode() ?: 0)
        result = 31 * result + (icons?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns a deeply cloned instance of this [LinearAdMedia] object. Nested fields are also cloned.
     */
    public override fun clone(): LinearAdMedia {
        // Strings and doubles are passed on unchanged. AdParameters and each Tracking are rebuilt
        // through their constructors, while videoClicks, mediaFiles and icons rely on their own
        // clone. The map is copied into a new mutable map whose keys and values stay shared with
        // the original.
        return LinearAdMedia(
            duration, adParameters?.let { AdParameters(it.content, it.xmlEncoded) }, durationInSeconds,
            skipOffset, skipOffsetInSeconds, videoClicks?.clone(), mediaFiles?.clone(),
            trackingEvents?.map {
                Tracking(it.url, it.event, it.offset)
            }?.toMutableList(),
            eventToTrackingUrlsMap?.toMutableMap(),
            icons?.map {
                // A null icon list stays null in the copy, and an empty one becomes a new empty
                // list.
                it.clone()
            }?.toMutableList()
        )
    }

    override fun toString(): String {
        return "LinearAdMedia(" +
            "duration=$duration, " +
            "adParameters=$adParameters, " +
            "durationInSeconds=$durationInSeconds, " +
            "skipOffset=$skipOffset, " +
            "skipOffsetInSeconds=$skipOffsetInSeconds, " +
            "videoClicks=$videoClicks, " +
            "mediaFiles=$mediaFiles, " +
            "trackingEvents=$trackingEvents, " +
            "eventToTrackingUrlsMap=$eventToTrackingUrlsMap, " +
            "icons=$icons)"
    }

    companion object

}

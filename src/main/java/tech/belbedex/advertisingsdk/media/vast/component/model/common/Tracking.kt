/*
 * Models one tracking entry as nullable url, event and offset strings plus a mutable enabled flag,
 * and turns event-name strings into TrackingEvent constants. Because fromValue takes a non-null
 * String, event must be null-checked before it can be converted, and names outside the fixed list
 * come back as null.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.common

data class Tracking(val url: String?, val event: String?, val offset: String?) : Cloneable {
    /**
     * Declared in the body rather than the constructor, so the data-class equals, hashCode,
     * toString and copy ignore it; two entries that differ only in this flag compare equal.
     */
    var enabled = false

    // The copy leaves enabled at its default
    public override fun clone(): Any {
        return Tracking(url, event, offset)
    }

    companion object {}

    enum class TrackingEvent {
        CREATIVE_VIEW, START, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, COMPLETE, SKIP, PROGRESS, FULLSCREEN, EXIT_FULLSCREEN, MUTE, UNMUTE, PAUSE, REWIND, RESUME, EXPAND, COLLAPSE, CLOSE_LINEAR, CLOSE, BREAK_START, BREAK_END, ERROR;

        companion object {
            /**
             * Matching is exact and case-sensitive: "start" gives START, but "Start" or
             * "first_quartile" give null, as does any unlisted name.
             */
            fun fromValue(value: String): TrackingEvent? {
                return when (value) {
                    "creativeView" -> CREATIVE_VIEW
                    "start" -> START
                    "firstQuartile" -> FIRST_QUARTILE
                    "midpoint" -> MIDPOINT
                    "thirdQuartile" -> THIRD_QUARTILE
                    "complete" -> COMPLETE
                    "skip" -> SKIP
                    "progress" -> PROGRESS
                    "fullscreen" -> FULLSCREEN
                    "exitFullscreen" -> EXIT_FULLSCREEN
                    "mute" -> MUTE
                    "unmute" -> UNMUTE
                    "pause" -> PAUSE
                    "rewind" -> REWIND
                    "resume" -> RESUME
                    "expand" -> EXPAND
                    "collapse" -> COLLAPSE
                    "closeLinear" -> CLOSE_LINEAR
                    "close" -> CLOSE
                    "breakStart" -> BREAK_START
                    "breakEnd" -> BREAK_END
                    "error" -> ERROR
                    else -> null
                }
            }
        }
    }
}

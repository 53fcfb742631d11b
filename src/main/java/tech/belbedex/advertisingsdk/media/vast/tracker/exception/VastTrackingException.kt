/*
 * Groups VAST tracking failures under one sealed type so callers can match them exhaustively.
 */
package tech.belbedex.advertisingsdk.media.vast.tracker.exception

sealed class VastTrackingException(override val message: String?): Exception(message) {
    class InternalError(message: String?): VastTrackingException(message)
    /**
     * Carries no message; the base class receives null.
     */
    class NoAdFound: VastTrackingException(null)
    class NoDurationInVastLinearCreative : VastTrackingException(null)
    class UnableToProvideCreativeClickThroughUrls : VastTrackingException(null)
}

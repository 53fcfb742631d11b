package tech.belbedex.advertisingsdk.media.vast.component.model.vast

/**
 * Data class representing a VAST tag's optional [ViewableImpression] element
 * containing various impression tracking pixels.
 *
 * @property id [String] A unique string identifier (unique to the tag)
 * representing the [ViewableImpression] object, for viewability metrics tracking.
 * @property viewable [String] The viewable impression tracking pixel URI, fired when a [VideoAd]
 * meets the IAB standard for viewable impressions.
 * @property notViewable [String] The pixel sent when the [VideoAd] is loaded, but the
 * impression is not viewable (does not meet the IAB standard for a viewable impression).
 * @property viewUndetermined [String] The pixel fired when the [VideoAd] is loaded, but
 * it is not known whether the ad meets the IAB standard for viewable impressions.
 */
data class ViewableImpression(
    var id: String?,
    var viewable: String?,
    var notViewable: String?,
    var viewUndetermined: String?
) : Cloneable {

    /**
     * Every field is an immutable String, so a new instance with the same values is a full copy.
     * Reassigning a var on either side never affects the other. Returns Any, so callers must cast.
     */
    public override fun clone(): Any {
        return ViewableImpression(id, viewable, notViewable, viewUndetermined)
    }

}

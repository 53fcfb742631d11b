/*
 * Stores a mutable record of eleven fields, from the session id and tap timestamp through the
 * coordinates and size, and gives it value semantics. equals and hashCode read the same fields in
 * the same order, so two instances built from identical values compare equal and hash alike.
 * toString prints every field under a snake_case key.
 */
package com.jalvafen.api.analytics.model

/**
 * Every field has a default, so a new instance holds only nulls and zeros until its setters run.
 * Because hashCode reads every mutable field, changing one after the object is stored as a hash
 * key leaves it in the wrong bucket.
 */
class ImageViewSession {
    var sessionId: String? = null
    var tapTimestamp: Long = 0
    var description: String? = null
    var elementId = 0
    var viewType: String? = null
    var xCoordinate: Double? = null
    var yCoordinate: Double? = null
    var screenXCoordinate: Double? = null
    var screenYCoordinate: Double? = null
    var height: Int? = null
    var width: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageViewSession) return false

        val that = other
        if (sessionId != that.sessionId) return false
        if (tapTimestamp != that.tapTimestamp) return false
        if (description != that.description) return false
        if (elementId != that.elementId) return false
        if (viewType != that.viewType) return false
        // boxed equals rather than IEEE comparison for the coordinates
        if ((xCoordinate as Any?) != that.xCoordinate) return false
        if ((yCoordinate as Any?) != that.yCoordinate) return false
        if ((screenXCoordinate as Any?) != that.screenXCoordinate) return false
        if ((screenYCoordinate as Any?) != that.screenYCoordinate) return false
        if (height != that.height) return false
        if (width != that.width) return false
        return true
    }

    override fun hashCode(): Int {
        var result = if (sessionId != null) sessionId.hashCode() else 0
        // Folds the high 32 bits of the timestamp into the low 32 before truncating, the same mix
        // Long.hashCode uses; for 0x1_0000_0001 the xor gives 0x1_0000_0000, and toInt then yields
        // 0.
        result = 31 * result + (tapTimestamp xor (tapTimestamp ushr 32)).toInt()
        result = 31 * result + if (description != null) description.hashCode() else 0
        result = 31 * result + elementId
        result = 31 * result + if (viewType != null) viewType.hashCode() else 0
        // Double.hashCode agrees with the boxed equals above, so two NaN coordinates hash alike,
        // while 0.0 and -0.0 are unequal and also hash differently.
        result = 31 * result + if (xCoordinate != null) xCoordinate.hashCode() else 0
        result = 31 * result + if (yCoordinate != null) yCoordinate.hashCode() else 0
        result = 31 * result + if (screenXCoordinate != null) screenXCoordinate.hashCode() else 0
        result = 31 * result + if (screenYCoordinate != null) screenYCoordinate.hashCode() else 0
        result = 31 * result + if (height != null) height.hashCode() else 0
        result = 31 * result + if (width != null) width.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "ImageViewSession(" +
                "image_view_session_id=" + this.sessionId +
                ", image_view_tap_timestamp=" + this.tapTimestamp +
                ", image_view_description=" + this.description +
                ", element_id=" + this.elementId +
                ", view_type=" + this.viewType +
                ", x_coordinate=" + this.xCoordinate +
                ", y_coordinate=" + this.yCoordinate +
                ", screen_x_coordinate=" + this.screenXCoordinate +
                ", screen_y_coordinate=" + this.screenYCoordinate +
                ", height=" + this.height +
                ", width=" + this.width +
                ")"
    }
}

/*
 * Records one tap on a two-state control as a mutable set of properties. All of them are nullable
 * and start as null, except tapTimestamp and elementId, which start at 0. equals and hashCode both
 * cover the same thirteen properties in the same order, so equal instances also hash alike.
 * toString prints each property under a snake_case key. Every property is a var, so changing one
 * after the instance is put in a hash-based collection changes its hash and can make it unfindable
 * there.
 */
package com.jalvafen.api.analytics.model

/**
 * Compound button session data
 *
 * @property compoundButtonSessionId String?
 * @property compoundButtonTitle String?
 * @property tapTimestamp Long
 * @property initialState Boolean?
 * @property currentState Boolean?
 * @property elementId Int
 * @property viewType String?
 * @property xCoordinate Double?
 * @property yCoordinate Double?
 * @property screenXCoordinate Double?
 * @property screenYCoordinate Double?
 * @property height Int?
 * @property width Int?
 */
@Suppress("unused")
class CompoundButtonSession {
    var compoundButtonSessionId: String? = null

    var compoundButtonTitle: String? = null

    /**
     * This is non-null with a default of 0, so a timestamp that was never set and one set to 0
     * compare equal and hash the same.
     */
    var tapTimestamp: Long = 0

    var initialState: Boolean? = null

    var currentState: Boolean? = null

    /**
     * Like tapTimestamp, a missing id cannot be told apart from an id of 0, and hashCode adds this
     * value directly.
     */
    var elementId: Int = 0

    var viewType: String? = null

    var xCoordinate: Double? = null

    var yCoordinate: Double? = null

    var screenXCoordinate: Double? = null

    var screenYCoordinate: Double? = null

    var height: Int? = null

    var width: Int? = null


    /**
     * Null or any other type returns false; otherwise properties are checked in declaration order
     * and the first difference returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompoundButtonSession) return false

        if (compoundButtonSessionId != other.compoundButtonSessionId) return false
        if (compoundButtonTitle != other.compoundButtonTitle) return false
        if (tapTimestamp != other.tapTimestamp) return false
        if (initialState != other.initialState) return false
        if (currentState != other.currentState) return false
        if (elementId != other.elementId) return false
        if (viewType != other.viewType) return false
        // Doubles are compared with equals(), not IEEE 754 semantics
        if ((xCoordinate as Any?) != other.xCoordinate) return false
        // Because of the Any? cast, two NaN values count as equal while 0.0 and -0.0 differ, which
        // matches the Double.hashCode values that hashCode folds in.
        if ((yCoordinate as Any?) != other.yCoordinate) return false
        if ((screenXCoordinate as Any?) != other.screenXCoordinate) return false
        if ((screenYCoordinate as Any?) != other.screenYCoordinate) return false
        if (height != other.height) return false
        if (width != other.width) return false

        return true
    }

    /**
     * Folds each property into an Int: the running value is multiplied by 31 and the property's
     * hash is added, with null adding 0 and Int properties adding their own value; overflow wraps
     * around. With only height = 2 and width = 3 set, the result is 2 * 31 + 3 = 65.
     */
    override fun hashCode(): Int {
        var result = compoundButtonSessionId?.hashCode() ?: 0
        result = 31 * result + (compoundButtonTitle?.hashCode() ?: 0)
        result = 31 * result + tapTimestamp.hashCode()
        result = 31 * result + (initialState?.hashCode() ?: 0)
        result = 31 * result + (currentState?.hashCode() ?: 0)
        result = 31 * result + elementId
        result = 31 * result + (viewType?.hashCode() ?: 0)
        result = 31 * result + (xCoordinate?.hashCode() ?: 0)
        result = 31 * result + (yCoordinate?.hashCode() ?: 0)
        result = 31 * result + (screenXCoordinate?.hashCode() ?: 0)
        result = 31 * result + (screenYCoordinate?.hashCode() ?: 0)
        result = 31 * result + (height ?: 0)
        result = 31 * result + (width ?: 0)
        return result
    }

    /**
     * Keys do not always mirror property names: tapTimestamp prints as
     * compound_button_tap_timestamp, and null values print as the text null.
     */
    override fun toString(): String {
        return "CompoundButtonSession(" +
                "compound_button_session_id=$compoundButtonSessionId, " +
                "compound_button_title=$compoundButtonTitle, " +
                "compound_button_tap_timestamp=$tapTimestamp, " +
                "initial_state=$initialState, " +
                "current_state=$currentState, " +
                "element_id=$elementId, " +
                "view_type=$viewType, " +
                "x_coordinate=$xCoordinate, " +
                "y_coordinate=$yCoordinate, " +
                "screen_x_coordinate=$screenXCoordinate, " +
                "screen_y_coordinate=$screenYCoordinate, " +
                "height=$height, " +
                "width=$width)"
    }

}

/*
 * Holds one text view tap: the tap timestamp and element id are required, while the title, view
 * type, initial and current states, coordinates and size default to null.
 */
package com.jalvafen.api.analytics.model

data class TextViewSession(
    var text_session_id: String? = null,
    var text_title: String? = null,
    var text_tap_timestamp: Long,
    var element_id: Int,
    var view_type: String? = null,
    var initial_state: Boolean? = null,
    var current_state: Boolean? = null,
    var x_coordinate: Double? = null,
    var y_coordinate: Double? = null,
    var screen_x_coordinate: Double? = null,
    var screen_y_coordinate: Double? = null,
    var height: Int? = null,
    var width: Int? = null
)

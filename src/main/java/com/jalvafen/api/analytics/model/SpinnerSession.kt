/*
 * Holds one spinner selection: the selected item index, its timestamp and the element id are
 * required, while the session id, local and screen coordinates and size default to null.
 */
package com.jalvafen.api.analytics.model

data class SpinnerSession(
    var spinner_session_id: String? = null,
    // Always zero; it is never set to anything else
    val spinner_tap_timestamp: Long = 0L,
    var x_coordinate: Double? = null,
    var y_coordinate: Double? = null,
    var screen_x_coordinate: Double? = null,
    var screen_y_coordinate: Double? = null,
    var selected_item_index: Int,
    var selected_item_timestamp: Long,
    var element_id: Int,
    var height: Int? = null,
    var width: Int? = null
)

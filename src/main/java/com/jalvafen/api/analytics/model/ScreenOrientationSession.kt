/*
 * Records an orientation change; only its timestamp is required, and the other fields default to
 * null.
 */
package com.jalvafen.api.analytics.model

data class ScreenOrientationSession(
    var screen_orientation_timestamp: Long,
    var screen_orientation: String? = null,
    var screen_orientation_session_id: String? = null
)

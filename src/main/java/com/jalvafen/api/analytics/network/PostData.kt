package com.jalvafen.api.analytics.network

import android.content.Context

import com.jalvafen.api.analytics.AnalyticsConstants

/**
 * requestBody and context are plain constructor parameters, not properties, so they are reachable
 * only during initialization.
 */
class PostData
    (
    requestBody:String,
    context:Context
) {
    init {
        val formSession = AnalyticsConstants.formSession
    }
}

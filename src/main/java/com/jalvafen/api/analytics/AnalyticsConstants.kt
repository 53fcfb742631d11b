/*
 * Singleton holding mutable analytics state for the whole process: the current form session,
 * collection flags, session key, and a synchronized Hashtable map shared by collectors.
 */
package com.jalvafen.api.analytics

import com.jalvafen.api.analytics.model.FormSession
import java.util.Hashtable

object AnalyticsConstants {
    var formSession: FormSession? = null
    var lastTimestamp: Long? = 0
    var lastStatus: String? = null
    var collecting: Boolean
    var sessionKey: String? = null
    val sessionMap: Hashtable<Any, Any> = Hashtable<Any, Any>()
    var collectionDone: Boolean

    /**
     * Both flags start false when the object is first accessed.
     */
    init {
        collecting = false
        collectionDone = false
    }
}

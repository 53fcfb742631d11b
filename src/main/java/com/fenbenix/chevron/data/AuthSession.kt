/*
 * Keeps a PIN in memory for five minutes of elapsed realtime after each non-null set, then reads
 * it back as null.
 */
package com.fenbenix.chevron.data

import android.os.SystemClock

import java.util.concurrent.TimeUnit

object AuthSession {
    
    private val SESSION_TIMEOUT = TimeUnit.MINUTES.toMillis(5)
    
    private var expiresAt: Long = 0L
    
    var pin: String?
        get() {
            if (_pin != null && SystemClock.elapsedRealtime() > expiresAt) {
                _pin = null
            }
            return _pin
        }
        set(value) {
            _pin = value
            // Setting null leaves expiresAt unchanged, and the getter clears stale values only
            // when read.
            if (value != null) {
                expiresAt = SystemClock.elapsedRealtime() + SESSION_TIMEOUT
            }
        }
    
    private var _pin: String? = null
}

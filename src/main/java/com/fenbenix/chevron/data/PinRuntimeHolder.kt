/*
 * Holds one nullable pin string, shared process-wide by every caller.
 */
package com.fenbenix.chevron.data

object PinRuntimeHolder {
    var pin: String? = null
}

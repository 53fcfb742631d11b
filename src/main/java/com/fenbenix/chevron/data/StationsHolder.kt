/*
 * Process-wide slot for the nearest station; @Volatile makes writes visible across threads.
 */
package com.fenbenix.chevron.data

import com.fenbenix.chevron.model.store.Store

object StationsHolder {
    @Volatile
    var nearestStation: Store? = null
}

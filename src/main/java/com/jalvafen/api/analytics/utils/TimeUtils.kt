package com.jalvafen.api.analytics.utils

object TimeUtils {
    @JvmStatic
    fun timeDiffInt(
        start: Long?,
        end: Long?
    ): Int {
        // Throws NullPointerException if either argument is null; the Long difference is truncated
        // to Int, so 3_000_000_000 ms becomes -1294967296.
        return (end!! - start!!).toInt()
    }
}

package tech.belbedex.advertisingsdk.common.ext

import android.graphics.Rect
import android.graphics.Region
import android.graphics.RegionIterator

/**
 * The area of a region in pixels (the sum of its rectangles).
 */
val Region.area: Long
    get() {
        var total = 0L
        val rect = Rect()
        val iterator = RegionIterator(this)
        while (iterator.next(rect)) {
            total += rect.width().toLong() * rect.height().toLong()
        }
        return total
    }

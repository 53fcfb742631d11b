/*
 * Measures, on each draw pass, what share of the banner's area is visible on screen, and notifies
 * the banner's delegate when more than half shows and its content is loaded. The banner's screen
 * rectangle is clipped by the root view, then by each ancestor's padded content box up the parent
 * chain, and siblings drawn above it are cut out. A hidden ancestor gives zero, and an exception
 * skips reporting for that pass.
 */
package tech.belbedex.advertisingsdk.banner.presentation

import android.graphics.Rect
import android.graphics.Region
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.children
import tech.belbedex.advertisingsdk.common.ext.area
import tech.belbedex.advertisingsdk.logger.SKLogger

internal class BannerDrawListener(private val view: BaseBannerView) :
    ViewTreeObserver.OnDrawListener {

    override fun onDraw() {
        val versibleRatio = try {
            if (view.visibility != View.VISIBLE) {
                0f
            } else {
                val pos = IntArray(2).apply { view.getLocationOnScreen(this) }
                // Only positions past the right or bottom screen edge count as off screen here, so
                // a view partly off the left or top still goes on to be measured.
                if (pos[0] > view.context.resources.displayMetrics.widthPixels
                    || pos[1] > view.context.resources.displayMetrics.heightPixels
                ) {
                    0f
                } else {
                    val windowRegion = Rect().apply {
                        view.rootView?.let { set(it.left, it.top, it.right, it.bottom) }
                    }

                    val viewRect = Rect().apply {
                        set(
                            /* left = */ pos[0],
                            /* top = */ pos[1],
                            /* right = */ pos[0] + view.measuredWidth,
                            /* bottom = */ pos[1] + view.measuredHeight
                        )
                    }
                    // Both regions start as the full view rectangle: visibleRegion is shrunk step
                    // by step, while originalRegion keeps the full area as the denominator.
                    val visibleRegion = Region(viewRect)
                    val originalRegion = Region(viewRect)
                    visibleRegion.op(windowRegion, Region.Op.INTERSECT)
                    var nexNext: View = view
                    var next = view.parent as? ViewGroup
                    // a hidden ancestor makes the whole view invisible
                    var hiddenByParent = false
                    // get visible part of current view
                    val otherViewRect = Rect()
                    while (next != null) {
                        if (next.visibility != View.VISIBLE) {
                            hiddenByParent = true
                            break
                        }
                        // pos is reused for each ancestor, because the banner's own position is no
                        // longer needed once viewRect is built.
                        next.getLocationOnScreen(pos)
                        visibleRegion.op(
                            pos[0] + next.paddingLeft,
                            pos[1] + next.paddingTop,
                            pos[0] + next.measuredWidth - next.paddingRight,
                            pos[1] + next.measuredHeight - next.paddingBottom,
                            Region.Op.INTERSECT
                        )
                        // This is the index of the child on the path to the banner; siblings with
                        // a higher index are drawn later by default and so can cover it.
                        val index = next.indexOfChild(nexNext)
                        val group: ViewGroup = next
                        // siblings drawn above the current view cut out its visible part
                        next.children.filter { group.indexOfChild(it) > index }
                            .forEach { neighbour ->
                                if (neighbour.getGlobalVisibleRect(otherViewRect)) {
                                    // Siblings with no visible part return false and subtract
                                    // nothing.
                                    visibleRegion.op(otherViewRect, Region.Op.DIFFERENCE)
                                }
                            }
                        nexNext = next
                        next = next.parent as? ViewGroup
                    }
                    if (hiddenByParent) {
                        0f
                    } else {
                        // For example, a 100x100 banner with a 100x40 sibling drawn over it keeps
                        // 6000 of 10000 pixels, giving 0.6, which passes the 0.5 check below.
                        visibleRegion.area.toFloat() / originalRegion.area.toFloat()
                    }
                }
            }
        } catch (e: Throwable) {
            SKLogger.logWarning(
                tag = "TechAdvertisingUtils",
                msg = "Unable to get visible part of view",
                e = e
            )
            null
        }
        // The check is strictly greater than half, so a ratio of exactly 0.5 does not report.
        if (versibleRatio != null && versibleRatio > .5f && view.contentLoaded) {
            view.delegate?.onLoaded(view)
        }
    }
}

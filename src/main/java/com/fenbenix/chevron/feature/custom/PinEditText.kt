/*
 * Edit text subclass whose own onDraw draws nothing. Its two flags call invalidate() when set, and
 * a nested touch listener consumes every ACTION_DOWN and decides whether that touch becomes a
 * click.
 */
package com.fenbenix.chevron.feature.custom

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

class PinEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    var petShowError = false
        set(value) { field = value; invalidate() }

    var petShowDigits = false
        set(value) { field = value; invalidate() }

    override fun onDraw(canvas: Canvas) {
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        width
        height
        height
        height
    }

    class BlockContextMenuTouchListener : View.OnTouchListener {
        /**
         * Holds the time of the touch that opened the current window; 0 means no window is open.
         */
        var lastClickTime: Long = 0L

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val maxClickInterval = 30
            // Example: downs at 1000, 1020 and 1100 ms. The first one records 1000 and clicks. The
            // second comes 20 ms later and is swallowed. The third comes 100 ms later, resets the
            // field to 0 and clicks.
            if (event.action == MotionEvent.ACTION_DOWN) {
                val currentTime = System.currentTimeMillis()
                if (lastClickTime == 0L) {
                    lastClickTime = currentTime
                } else {
                    // A touch this close to the recorded one is consumed without a click
                    if (currentTime - lastClickTime < maxClickInterval) {
                        return true
                    }
                    lastClickTime = 0L
                }
                v.performClick()
                // Returning true keeps the view's own onTouchEvent from receiving the down event.
                return true
            }

            return false
        }
    }
}

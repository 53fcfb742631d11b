/*
 * Draws an ad banner's close control in one of several modes, and it passes clicks on only once
 * the control is fully closable. Assigning closeButtonType resets any running countdown. For
 * Countdown or Appearing it then starts a Timer whose finish callback switches the type to
 * Visible. Countdown ticks store the remaining milliseconds and invalidate the view, so onDraw can
 * paint the number. Each onDraw reads the current type and draws one of three things: a white
 * circle with rounded seconds, the circle with a close bitmap, or a cleared canvas. The Timer
 * callbacks launch on viewCoroutineScope() before they touch view state.
 */
package tech.belbedex.advertisingsdk.banner.presentation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap

import com.chevron.extramile.R

import kotlin.math.max
import kotlin.math.round
import kotlin.properties.Delegates

import kotlinx.coroutines.launch

import tech.belbedex.advertisingsdk.common.ext.viewCoroutineScope
import tech.belbedex.advertisingsdk.common.utils.Timer
import tech.belbedex.advertisingsdk.logger.SKLogger

internal class CloseButtonView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    internal var closeButtonType: CloseButtonType = CloseButtonType.None
        set(value) {
            // Every assignment first cancels the old timer, zeroes the countdown and hides the
            // view, so a previous timer cannot flip the type later.
            field = value
            countdownMillis = 0L
            visibility = GONE
            countdownTimer?.cancelTimer()
            countdownTimer = null

            when (value) {
                CloseButtonType.None -> visibility = GONE
                CloseButtonType.Visible -> visibility = VISIBLE
                is CloseButtonType.Countdown -> {
                    visibility = VISIBLE
                    // The timeout is read as seconds, so a timeout of 5 gives 5000 ms. A negative
                    // timeout is clamped to 0, which takes the else branch and goes straight to
                    // Visible.
                    val timeLimitInMillis = max(0L, value.timeout * 1000L)
                    if (timeLimitInMillis > 0) {
                        countdownTimer = Timer(
                            timeLimitInMillis,
                            { millisUntilFinished ->
                                // Each tick redraws the remaining seconds on the button
                                viewCoroutineScope().launch {
                                    countdownMillis = millisUntilFinished
                                    invalidate()
                                }
                            },
                            {
                                viewCoroutineScope().launch {
                                    // This type check stops a late finish callback from overriding
                                    // a type that was assigned after this countdown began.
                                    if (closeButtonType is CloseButtonType.Countdown) {
                                        closeButtonType = CloseButtonType.Visible
                                    }
                                }
                            }
                        )
                        countdownTimer?.start()
                    } else {
                        // A zero time limit goes to Visible through the same launched path the
                        // timer's finish callback uses.
                        viewCoroutineScope().launch {
                            closeButtonType = CloseButtonType.Visible
                        }
                    }
                }
                is CloseButtonType.Appearing -> {
                    visibility = VISIBLE
                    val timeLimitInMillis = max(0L, value.timeout * 1000L)
                    if (timeLimitInMillis > 0) {
                        countdownTimer = Timer(
                            timeLimitInMillis,
                            null,
                            {
                                viewCoroutineScope().launch {
                                    if (closeButtonType is CloseButtonType.Appearing) {
                                        closeButtonType = CloseButtonType.Visible
                                    }
                                }
                            }
                        )
                        countdownTimer?.start()
                    } else {
                        viewCoroutineScope().launch {
                            closeButtonType = CloseButtonType.Visible
                        }
                    }
                }
            }
        }

    private var countdownTimer: Timer? = null
    /**
     * Holds the remaining milliseconds from the last tick and is read by onDraw. It is reset to 0
     * on every type change.
     */
    private var countdownMillis: Long = 0L
    /**
     * Set from width and height at the start of each onDraw. Delegates.notNull throws if these are
     * read before the first draw.
     */
    private var widthView: Float by Delegates.notNull()
    private var heightView: Float by Delegates.notNull()

    init {
        // The view stays hidden until a type other than None is assigned.
        visibility = GONE
    }

    override fun performClick(): Boolean {
        // While the view counts down or is appearing, clicks are swallowed and false is returned,
        // so click listeners fire only in the Visible state.
        return if (closeButtonType == CloseButtonType.Visible) super.performClick()
        else false
    }

    private fun drawCloseCircle(canvas: Canvas?) {
        try {
            // The circle is centered in the view, and its radius is half the width.
            canvas?.drawCircle(widthView / 2f, heightView / 2f, widthView / 2f, circlePaint)
        } catch (e: Exception) {
            SKLogger.logErrorWithCause("Error occurred while close button draw", e)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        widthView = width.toFloat()
        heightView = height.toFloat()
        if (closeButtonType is CloseButtonType.Countdown) {
            // round() goes to the nearest whole second, so 2400 ms shows "2" and 2600 ms shows
            // "3".
            val seconds = round(countdownMillis.toFloat() / 1000).toInt()

            drawCloseCircle(canvas)

            val time = seconds.toString()
            try {
                val rect: Rect = Rect()
                countdownTextPaint.getTextBounds(time, 0, time.length, rect)
                countdownTextPaint.textSize = height / 2f

                // The x position centers the measured text width. The y position adds half the
                // text-bound height to the vertical midline so the digits sit centered.
                canvas?.drawText(
                    time,
                    (widthView / 2) - (countdownTextPaint.measureText(time) / 2),
                    (heightView / 2) + (rect.height() / 2f),
                    countdownTextPaint
                )
            } catch (e: Exception) {
                SKLogger.logErrorWithCause("Error occurred while close button draw", e)
            }
        } else if (closeButtonType == CloseButtonType.Visible) {
            drawCloseCircle(canvas)
            try {
                canvas?.drawColor(Color.TRANSPARENT)

                // The close icon is loaded and converted to a bitmap on every Visible draw, then
                // stretched over the full view bounds.
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_baseline_close_24,
                    null
                )?.toBitmap()?.let {
                    val src = Rect(0, 0, it.width, it.height)
                    val dst = RectF(0f, 0f, widthView, heightView)
                    canvas?.drawBitmap(it, src, dst, bitmapPaint)
                }
            } catch (e: Exception) {
                SKLogger.logErrorWithCause("Error occurred while close button draw", e)
            }
        } else canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
    }

    /**
     * These Paints live in the companion object and are shared by every instance, so the textSize
     * set in onDraw applies to all close buttons.
     */
    private companion object {
        private val circlePaint: Paint = Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
        }

        private val countdownTextPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
        }

        private val bitmapPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    }
}

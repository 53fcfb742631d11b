package com.fenbenix.chevron.utils.custom.wheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.fenbenix.chevron.utils.custom.wheel.transformer.FadingSelectionTransformer
import com.fenbenix.chevron.utils.custom.wheel.transformer.ScalingItemTransformer
import com.fenbenix.chevron.utils.custom.wheel.transformer.WheelItemTransformer
import com.fenbenix.chevron.utils.custom.wheel.transformer.WheelSelectionTransformer
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin
import ui.wheel.WheelScrollTask

/**
 * The adapter's items stand on a circle, ITEM_ANGLE degrees apart, and the item at the top is the
 * selected one. Dragging turns the wheel; on release it settles on the nearest item and reports
 * it to the listener. Items fade and shrink with their distance from the top.
 */
class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    fun interface OnWheelItemSelectListener {
        fun onWheelItemSelected(parent: WheelView, drawable: Drawable?, index: Int)
    }

    /**
     * Where one item stands: offset is its angle from the selection in degrees, normalizedOffset
     * the same over the 90 degrees that are drawn, and circle its place and size.
     */
    class ItemState {
        val circle = Circle()
        var offset = 0f
        var normalizedOffset = 0f
    }

    private var adapter: WheelAdapter? = null
    private var listener: OnWheelItemSelectListener? = null
    private val drawables = mutableMapOf<Int, Drawable>()
    private val itemTransformer: WheelItemTransformer = ScalingItemTransformer()
    private val selectionTransformer: WheelSelectionTransformer = FadingSelectionTransformer()
    private val wheel = Circle()
    private val itemState = ItemState()
    private val itemBounds = Rect()

    /** The wheel's turn in degrees; item i is at the top when angle == i * ITEM_ANGLE. */
    private var angle = 0f
    private var lastTouchAngle = 0f
    /** The settle step waiting for the next frame; a new touch takes it off. */
    private var settleTask: Runnable? = null
    private var selectedIndex = -1

    fun setAdapter(adapter: WheelAdapter) {
        this.adapter = adapter
        drawables.clear()
        angle = 0f
        selectedIndex = -1
        notifySelection(0)
        invalidate()
    }

    fun setOnWheelItemSelectListener(listener: OnWheelItemSelectListener) {
        this.listener = listener
        if (selectedIndex >= 0) listener.onWheelItemSelected(this, drawableAt(selectedIndex), selectedIndex)
    }

    private fun count() = adapter?.getCount() ?: 0

    private fun drawableAt(index: Int): Drawable? =
        adapter?.takeIf { index in 0 until it.getCount() }?.let { drawables.getOrPut(index) { it.getItemDrawable(index) } }

    private fun notifySelection(index: Int) {
        if (index == selectedIndex || index !in 0 until count()) return
        selectedIndex = index
        listener?.onWheelItemSelected(this, drawableAt(index), index)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val radius = min(w, h) / 2f
        wheel.centerX = w / 2f
        wheel.centerY = h / 2f
        // The items' circles touch the view's edge.
        wheel.radius = radius / (1 + ITEM_RADIUS_SHARE)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val itemRadius = wheel.radius * ITEM_RADIUS_SHARE
        for (index in 0 until count()) {
            val offset = index * ITEM_ANGLE - angle
            if (abs(offset) > VISIBLE_ANGLE) continue
            val radians = Math.toRadians((TOP_ANGLE - offset).toDouble())
            itemState.offset = offset
            itemState.normalizedOffset = offset / VISIBLE_ANGLE
            itemState.circle.centerX = wheel.centerX + wheel.radius * cos(radians).toFloat()
            itemState.circle.centerY = wheel.centerY - wheel.radius * sin(radians).toFloat()
            itemState.circle.radius = itemRadius
            itemTransformer.transform(itemState, itemBounds)
            val drawable = drawableAt(index) ?: continue
            selectionTransformer.transform(drawable, itemState)
            drawable.bounds = itemBounds
            drawable.draw(canvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (count() == 0) return false
        val touchAngle = wheel.angleTo(event.x, event.y)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                removeCallbacks(settleTask)
                lastTouchAngle = touchAngle
            }
            MotionEvent.ACTION_MOVE -> {
                var delta = touchAngle - lastTouchAngle
                // Crossing the -180/180 seam would otherwise read as a full turn.
                if (delta > 180) delta -= 360 else if (delta < -180) delta += 360
                // Turning the wheel clockwise (a negative angle) brings the next items to the top.
                angle = (angle - delta).coerceIn(0f, (count() - 1) * ITEM_ANGLE)
                lastTouchAngle = touchAngle
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val target = (angle / ITEM_ANGLE).roundToInt().coerceIn(0, count() - 1) * ITEM_ANGLE
                postOnAnimation(WheelScrollTask(this, angle, target, SETTLE_SPEED, 0).also { settleTask = it })
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    companion object {
        private const val ITEM_ANGLE = 30f
        private const val VISIBLE_ANGLE = 90f
        private const val TOP_ANGLE = 90f
        private const val ITEM_RADIUS_SHARE = 0.25f
        /** Degrees the wheel turns per frame while settling. */
        private const val SETTLE_SPEED = 4f

        /**
         * One frame of settling from startOffset toward endOffset; the last frame goes through
         * finishScroll.
         */
        @JvmStatic
        fun animateScroll(view: WheelView, startOffset: Float, endOffset: Float, speed: Float) {
            val remaining = endOffset - view.angle
            if (abs(remaining) <= speed) {
                view.post(WheelScrollTask(view, startOffset, endOffset, speed, 1).also { view.settleTask = it })
            } else {
                view.angle += if (remaining > 0) speed else -speed
                view.invalidate()
                view.postOnAnimation(WheelScrollTask(view, startOffset, endOffset, speed, 0).also { view.settleTask = it })
            }
        }

        /** Puts the wheel exactly on endOffset and reports the item now at the top. */
        @JvmStatic
        fun finishScroll(view: WheelView, startOffset: Float, endOffset: Float, speed: Float) {
            view.angle = endOffset
            view.invalidate()
            view.notifySelection((endOffset / ITEM_ANGLE).roundToInt())
        }
    }
}

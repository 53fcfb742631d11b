/*
 * Draws one fixed bold, anti-aliased string roughly centred in its bounds; the text is measured
 * once at construction, and alpha and colour filter go straight to the paint.
 */
package com.fenbenix.chevron.utils.custom

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class TextDrawable(
    color: Int,
    private val text: String,
    textSize: Float
) : Drawable() {

    private val paint: Paint = Paint()
    private val textBounds: Rect = Rect()

    init {
        paint.color = color
        paint.textSize = textSize
        paint.isAntiAlias = true
        paint.isFakeBoldText = true
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.LEFT
        paint.getTextBounds(text, 0, text.length, textBounds)

    }

    override fun draw(canvas: Canvas) {
        // Subtracting textBounds.left cancels the glyphs' left offset, and adding a quarter of the
        // text height to centerY lowers the baseline so the glyphs sit near the vertical centre.
        canvas.drawText(
            text, bounds.centerX() - textBounds.width() / 2f - textBounds.left,
            bounds.centerY() + textBounds.height() / 4f, paint
        )
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(filter: ColorFilter?) {
        paint.colorFilter = filter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}

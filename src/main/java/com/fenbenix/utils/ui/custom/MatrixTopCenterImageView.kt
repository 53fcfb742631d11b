/*
 * When the scale type is MATRIX, fits the drawable inside the view without changing its aspect
 * ratio, then moves the image up so its top edge meets the view's top edge.
 */
package com.fenbenix.utils.ui.custom

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class MatrixTopCenterImageView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

	public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		drawable?.let { drawable ->
			if (scaleType == ImageView.ScaleType.MATRIX) {
				val matrix: Matrix = createFitMatrix(drawable, w, h)
				val values = floatArrayOf(0f, drawable.intrinsicHeight.toFloat())
				matrix.mapPoints(values)
				// Centring leaves equal gaps above and below the image, so the bottom gap equals
				// the top offset; 200x100 in 400x400 has its bottom at 300, so the image moves up
				// by 100.
				matrix.postTranslate(0f, -(h - values[1]))
				imageMatrix = matrix
			}
		}
	}
}

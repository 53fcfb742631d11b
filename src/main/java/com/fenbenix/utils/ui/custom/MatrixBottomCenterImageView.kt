/*
 * When the scale type is MATRIX, fits the drawable inside the view without changing its aspect
 * ratio, then moves the image so its bottom edge meets the view's bottom edge.
 */
package com.fenbenix.utils.ui.custom

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class MatrixBottomCenterImageView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

	public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		drawable?.let { drawable ->
			if (scaleType == ImageView.ScaleType.MATRIX) {
				val matrix: Matrix = createFitMatrix(drawable, w, h)
				val values = floatArrayOf(0f, drawable.intrinsicHeight.toFloat())
				matrix.mapPoints(values)
				// For a 200x100 image in a 400x400 view, the image's bottom maps to 300, so it is
				// shifted down by 100.
				matrix.postTranslate(0f, h - values[1])
				imageMatrix = matrix
			}
		}
	}
}

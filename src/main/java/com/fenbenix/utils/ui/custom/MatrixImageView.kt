/*
 * Builds a matrix that scales a drawable by one factor to fit the given size and centres it; for
 * example, a 200x100 drawable in 400x400 is scaled by 2 and moved down by 100.
 */
package com.fenbenix.utils.ui.custom

import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable

fun createFitMatrix(drawable: Drawable, width: Int, height: Int) =
	Matrix().apply {
		setRectToRect(
			RectF(
				/* left   = */ 0f,
				/* top    = */ 0f,
				/* right  = */ drawable.intrinsicWidth.toFloat(),
				/* bottom = */ drawable.intrinsicHeight.toFloat()
			),
			RectF(
				/* left   = */ 0f,
				/* top    = */ 0f,
				/* right  = */ width.toFloat(),
				/* bottom = */ height.toFloat()
			),
			Matrix.ScaleToFit.CENTER
		)
	}

/*
 * A ViewPager whose own touch handling still runs for each event, but which always reports the
 * event as not consumed.
 */
package com.fenbenix.utils.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ViewPagerTouchThrough @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

	override fun onTouchEvent(ev: MotionEvent): Boolean {
		super.onTouchEvent(ev)
		return false
	}
}

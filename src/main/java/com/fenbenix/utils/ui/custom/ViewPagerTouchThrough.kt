package com.fenbenix.utils.ui.custom

import android.content.Context
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ViewPagerTouchThrough : ViewPager {

	protected constructor() : super(null as Context)

	/**
	 * The pager still processes the touch but always reports it as unconsumed.
	 */
	override fun onTouchEvent(ev: MotionEvent): Boolean {
		super.onTouchEvent(ev)
		return false
	}
}

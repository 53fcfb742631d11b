/*
 * Lets a wheel item adjust its bounds in place from its ItemState.
 */
package com.fenbenix.chevron.utils.custom.wheel.transformer

import android.graphics.Rect

import com.fenbenix.chevron.utils.custom.wheel.WheelView

interface WheelItemTransformer {
    fun transform(itemState: WheelView.ItemState, itemBounds: Rect)
}

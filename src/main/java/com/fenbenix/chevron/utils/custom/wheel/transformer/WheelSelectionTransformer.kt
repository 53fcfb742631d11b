package com.fenbenix.chevron.utils.custom.wheel.transformer

import android.graphics.drawable.Drawable
import com.fenbenix.chevron.utils.custom.wheel.WheelView

/**
 * Styles an item's drawable from its state, e.g. its alpha from how far it is from the selection.
 */
interface WheelSelectionTransformer {
    fun transform(drawable: Drawable, itemState: WheelView.ItemState)
}

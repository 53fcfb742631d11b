/*
 * Supplies the item count and a drawable for each wheel index.
 */
package com.fenbenix.chevron.utils.custom.wheel

import android.graphics.drawable.Drawable

interface WheelAdapter {

    fun getCount(): Int

    fun getItemDrawable(index: Int): Drawable
}

/*
 * Maps a store's brand and whether its pin is active to the drawable resource used for that
 * store's map pin.
 */
package com.fenbenix.chevron.feature.storelocator

import com.chevron.extramile.R
import com.fenbenix.chevron.model.Brand

fun getMapPinDrawable(brand: Brand, active: Boolean) = if (active) {
    when (brand) {
        Brand.CHEVRON -> R.drawable.img_pin_map_active_chevron
        Brand.TEXACO -> R.drawable.img_pin_map_active_texaco
        // Active EXTRAMILE pins reuse the active Chevron drawable, while inactive ones have their
        // own image.
        Brand.EXTRAMILE -> R.drawable.img_pin_map_active_chevron
    }
} else {
    when (brand) {
        Brand.CHEVRON -> R.drawable.img_pin_map_chevron
        Brand.TEXACO -> R.drawable.img_pin_map_texaco
        Brand.EXTRAMILE -> R.drawable.img_pin_extramile
    }
}

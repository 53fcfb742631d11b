/*
 * Holds what the carousel view reads: the rotation delay, a loaded flag, and items that may be
 * null.
 */
package com.fenbenix.chevron.feature.home.main.content.carousel

import com.fenbenix.chevron.model.CarouselItem

data class HomeCarouselState(
    val autorotationIntervalInMillis: Long = 0,
    val isLoaded: Boolean = false,
    val items: List<CarouselItem?> = emptyList()
) {
    companion object {
        /**
         * Two STUB items, marked as loaded.
         */
        val placeholder = HomeCarouselState(
            items = listOf(CarouselItem.STUB, CarouselItem.STUB),
            isLoaded = true
        )
    }
}

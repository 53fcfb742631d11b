/*
 * Turns a carousel item click into an OpenCarouselItem interaction carrying the item and a fixed
 * index.
 */
package com.fenbenix.chevron.feature.home.main.content.carousel

import com.fenbenix.chevron.feature.home.main.HomeInteraction
import com.fenbenix.chevron.model.CarouselItem

/**
 * As a class implementing the function type, one stable instance can be remembered per index and
 * handler.
 */
class CarouselItemClickAction(
    private val index: Int,
    private val actionHandler: (HomeInteraction) -> Unit
) : (CarouselItem) -> Unit {
    override fun invoke(item: CarouselItem) =
        actionHandler(HomeInteraction.OpenCarouselItem(item, index))
}

/*
 * Converts the home-info query result into LocalHomeInfo, dropping null entries and giving empty
 * lists when the stores or carousel parts are missing.
 */
package com.fenbenix.chevron.model

import com.fenbenix.chevron.GetLocalHomeInfo
import com.fenbenix.chevron.model.store.fromApi

fun GetLocalHomeInfo.Data.fromApi(): LocalHomeInfo {
    val stores = stores?.stores?.filterNotNull()?.map { it.store.fromApi() }.orEmpty()
    val carousel = getCarousel?.items.orEmpty().mapNotNull { it?.apiCarouselItem?.fromApi() }
    return LocalHomeInfo(
        stores = stores,
        carousel = carousel,
    )
}

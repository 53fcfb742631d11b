/*
 * Holds the converted store list and carousel items from one home-info query.
 */
package com.fenbenix.chevron.model

import com.fenbenix.chevron.model.store.Store

class LocalHomeInfo(
    val stores: List<Store>,
    val carousel: List<CarouselItem>
)

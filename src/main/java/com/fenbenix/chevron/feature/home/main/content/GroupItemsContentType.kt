package com.fenbenix.chevron.feature.home.main.content

import com.fenbenix.chevron.model.offer.OfferGroup

/**
 * Content-type function for the group row; every valid index yields null.
 */
internal class GroupItemsContentType(
    private val groups: List<OfferGroup>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Groups have no content type; the lookup only validates the index.
        groups[index]
        return null
    }
}

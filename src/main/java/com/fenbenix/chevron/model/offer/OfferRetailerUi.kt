package com.fenbenix.chevron.model.offer

/** The retailer badge shows only for a retailer that has a label to show. */
fun OfferRetailer?.getUiRetailer(): OfferRetailer? = this?.takeIf { it.label.isNotBlank() }

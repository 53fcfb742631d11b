/*
 * Converts an API voucher fragment into the ActiveVoucher model, mapping its enum fields through
 * their fromApi converters.
 */
package com.fenbenix.chevron.model.voucher

import com.fenbenix.chevron.fragment.ApiActiveVoucher
import com.fenbenix.chevron.model.fromApi
import com.fenbenix.chevron.model.offer.fromApi

/**
 * Retailer becomes null when offerRetailer or its apiOfferRetailer is missing.
 */
fun ApiActiveVoucher.fromApi() = ActiveVoucher(
    id = id,
    count = count,
    type = type.fromApi(),
    text = text,
    subtext = subtext,
    description = description,
    imageUrl = imageUrl,
    imageUrlType = imageUrlType.fromApi(),
    redemptionText = redemptionText,
    terms = terms,
    retailer = offerRetailer?.apiOfferRetailer?.fromApi("")
)

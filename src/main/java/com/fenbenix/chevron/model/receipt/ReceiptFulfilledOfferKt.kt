/*
 * Turns an API fulfilled-offer fragment into the receipt model, narrowing the points value to Int.
 */
package com.fenbenix.chevron.model.receipt

import com.fenbenix.chevron.fragment.ApiFulfilledOffer

fun ApiFulfilledOffer.fromApi(): ReceiptFulfilledOffer? {
    // An unrecognised category yields null for the whole offer instead of a partial record.
    val type = category.fromApi() ?: return null
    return ReceiptFulfilledOffer(
        title = title,
        suffix = suffix,
        timesApplied = appliedOffers,
        points = points.toInt(),
        type = type
    )
}

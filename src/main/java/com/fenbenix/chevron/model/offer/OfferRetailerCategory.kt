package com.fenbenix.chevron.model.offer

/**
 * Who offers a reward: the program itself or a local retailer.
 */
enum class OfferRetailerCategory {
    Unknown,
    ExtraMile,
    Local,
}

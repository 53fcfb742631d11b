package com.fenbenix.chevron.feature.offers.restricted.preferences

/** Whether the product preferences screen is part of restricted offers enrollment or edits saved preferences. */
enum class ProductPreferencesMode {
    RestrictedOffersEnrollment,
    Editing,
}

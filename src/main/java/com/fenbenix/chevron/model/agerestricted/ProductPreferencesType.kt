package com.fenbenix.chevron.model.agerestricted

/**
 * Which age-restricted product preferences a screen deals with.
 */
enum class ProductPreferencesType {
    Alcohol,
    Tobacco,
    AlcoholTobacco,
}

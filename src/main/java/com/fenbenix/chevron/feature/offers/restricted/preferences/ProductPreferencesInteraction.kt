/*
 * Lists every action the preference screen can send to onInteraction. Each action is a
 * payload-free data object except ToggleProduct, which carries the product to toggle.
 */
package com.fenbenix.chevron.feature.offers.restricted.preferences

import com.fenbenix.chevron.model.agerestricted.ProductPreference

sealed class ProductPreferencesInteraction {
    data object Back : ProductPreferencesInteraction()

    data object ToggleAlcohol : ProductPreferencesInteraction()

    data object ToggleTobacco : ProductPreferencesInteraction()

    /**
     * Being a data class, two toggles of the same product compare equal.
     */
    data class ToggleProduct(val product: ProductPreference) : ProductPreferencesInteraction()

    data object Proceed : ProductPreferencesInteraction()

    data object AskSsn : ProductPreferencesInteraction()

    data object SubmitSsn : ProductPreferencesInteraction()

    data object AskAddress : ProductPreferencesInteraction()

    data object SubmitAddress : ProductPreferencesInteraction()

    data object DismissMoreDataDialog : ProductPreferencesInteraction()

    data object DismissSsnDialog : ProductPreferencesInteraction()

    data object DismissAddressDialog : ProductPreferencesInteraction()
}

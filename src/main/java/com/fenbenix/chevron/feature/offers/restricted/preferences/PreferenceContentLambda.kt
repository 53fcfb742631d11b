/*
 * Builds the children of a flow row of preference chips: an optional alcohol chip, an optional
 * tobacco chip, then one chip for each available product. The two selector flows are collected
 * with lifecycle awareness inside the returned lambda, so the chips recompose when either flow
 * emits. The product list and the current selections are read from Compose State. Taps change
 * nothing here; each is passed to onInteraction as a ProductPreferencesInteraction.
 */
package com.fenbenix.chevron.feature.offers.restricted.preferences

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.model.agerestricted.ProductPreference
import kotlinx.coroutines.flow.StateFlow

/**
 * Not composable itself: it returns the composable lambda, and the flows are only collected once a
 * flow row invokes that lambda.
 */
fun PreferenceContentLambda(
    alcoholPreferences: StateFlow<ProductPreferencesSelector>,
    tobaccoPreferences: StateFlow<ProductPreferencesSelector>,
    availableProductPreferences: State<List<ProductPreference>>,
    selectedPreferences: State<List<ProductPreference>>,
    onInteraction: (ProductPreferencesInteraction) -> Unit
): @Composable FlowRowScope.() -> Unit = {

    with(alcoholPreferences.collectAsStateWithLifecycle().value) {
        // A hidden selector emits no chip at all, and selectors start hidden by default.
        if (isVisible) {
            key("all_alcohol") {
                ProductSelectorView(
                    iconRes = R.drawable.ic_alcohol,
                    text = stringResource(R.string.all_alcohol),
                    selected = isSelected,
                    onClick = { onInteraction(ProductPreferencesInteraction.ToggleAlcohol) }
                )
            }
        }
    }

    with(tobaccoPreferences.collectAsStateWithLifecycle().value) {
        if (isVisible) {
            key("all_tobacco") {
                ProductSelectorView(
                    iconRes = R.drawable.ic_tobacco,
                    text = stringResource(R.string.all_tobacco),
                    selected = isSelected,
                    onClick = { onInteraction(ProductPreferencesInteraction.ToggleTobacco) }
                )
            }
        }
    }

    availableProductPreferences.value.forEach { product ->
        with(product) {
            // Keying by id keeps each chip's state with its product when the list changes order or
            // size.
            key(id) {
                ProductSelectorView(
                    iconRes = null,
                    text = name,
                    selected = selectedPreferences.value.contains(product),
                    onClick = { onInteraction(ProductPreferencesInteraction.ToggleProduct(product)) }
                )
            }
        }
    }
}

/*
 * Maps events onto view-model state, choosing the branch by caseIndex. Case 0 treats target as
 * ProductPreferencesActivity and routes each ProductPreferencesInteraction to its viewModel or
 * additionalDataHelper. Proceed runs enrollment or editing and logs analytics, while the toggles
 * edit the selectedPreferences list and then recompute the alcohol and tobacco selectors. Case 1
 * writes an AddressState into a GrownUpVerificationAddressViewModel. Any other index turns a
 * String event into a Proceed interaction passed to a target that is itself an interaction
 * callback.
 */
package com.fenbenix.chevron.feature.offers.restricted.preferences

import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.feature.offers.restricted.verification.more.address.GrownUpVerificationAddressViewModel
import com.fenbenix.chevron.feature.offers.restricted.verification.more.states.AddressState
import com.fenbenix.chevron.model.agerestricted.ProductPreference
import com.fenbenix.chevron.model.agerestricted.ProductPreferencesType
import kotlinx.coroutines.flow.update

// Shared callback; caseIndex selects which of the bound handlers runs.
class ProductPreferencesInteractionHandler(
    @JvmField val target: Any,
    @JvmField val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * Every branch returns Unit. If caseIndex is paired with the wrong target or argument type,
     * the casts throw ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val interaction = o as ProductPreferencesInteraction
                when (interaction) {
                    is ProductPreferencesInteraction.DismissMoreDataDialog -> {
                        (target as ProductPreferencesActivity).viewModel.additionalDataHelper.dismissSheet()
                    }

                    is ProductPreferencesInteraction.DismissAddressDialog -> {
                        (target as ProductPreferencesActivity).viewModel.additionalDataHelper.resetInputs()
                    }

                    is ProductPreferencesInteraction.DismissSsnDialog -> {
                        (target as ProductPreferencesActivity).viewModel.additionalDataHelper.resetSsn()
                    }

                    is ProductPreferencesInteraction.Back -> {
                        (target as ProductPreferencesActivity).viewModel.sendBackPressed()
                    }

                    is ProductPreferencesInteraction.AskAddress -> {
                        (target as ProductPreferencesActivity).viewModel.additionalDataHelper.openAnotherAddress(null)
                    }

                    is ProductPreferencesInteraction.AskSsn -> {
                        (target as ProductPreferencesActivity).viewModel.additionalDataHelper.openSsnEntry(null)
                    }

                    is ProductPreferencesInteraction.SubmitAddress -> {
                        (target as ProductPreferencesActivity).viewModel.additionalDataHelper.submitAddress()
                    }

                    is ProductPreferencesInteraction.SubmitSsn -> {
                        (target as ProductPreferencesActivity).viewModel.additionalDataHelper.submitSsn()
                    }

                    is ProductPreferencesInteraction.Proceed -> {
                        val model = (target as ProductPreferencesActivity).viewModel
                        when (model.mode) {
                            ProductPreferencesMode.RestrictedOffersEnrollment -> {
                                // Enrollment is started first. The analytics event then reports
                                // whatever selectedPreferencesFlow holds at that moment.
                                model.proceedEnrollment()
                                trackProductPreferences(
                                    model.localUserHelper.analyticsHelper,
                                    "product_preferences",
                                    model.preferencesType,
                                    model.selectedPreferencesFlow.value
                                )
                            }

                            ProductPreferencesMode.Editing -> {
                                // The loading flag is raised before proceedEditing is called.
                                model.isLoading.value = true
                                model.proceedEditing()
                                val type = model.preferencesType
                                // Settings analytics are only sent for a single product category.
                                if (type == ProductPreferencesType.Alcohol || type == ProductPreferencesType.Tobacco) {
                                    trackProductPreferences(
                                        model.localUserHelper.analyticsHelper,
                                        "settings_product_preferences",
                                        type,
                                        model.selectedPreferencesFlow.value
                                    )
                                }
                            }
                        }
                    }

                    is ProductPreferencesInteraction.ToggleProduct -> {
                        val model = (target as ProductPreferencesActivity).viewModel
                        val product = interaction.product
                        // This toggles one product. With selection [P1, P2], toggling P2 gives
                        // [P1], and toggling P3 gives [P1, P2, P3]. filter drops every equal
                        // entry, not only the first.
                        model.selectedPreferences.update { products ->
                            if (products.contains(product)) {
                                products.filter { it != product }
                            } else {
                                products + product
                            }
                        }
                        // Both selectors are recomputed after the list update, so a single product
                        // toggle can check or uncheck a category box.
                        model.alcoholSelector.update {
                            it.copy(isSelected = model.allAlcoholSelected())
                        }
                        model.tobaccoSelector.update {
                            it.copy(isSelected = model.allTobaccoSelected())
                        }
                    }

                    is ProductPreferencesInteraction.ToggleAlcohol -> {
                        val model = (target as ProductPreferencesActivity).viewModel
                        val alcoholSelector = model.alcoholSelector
                        val alcoholProducts = model.alcoholPreferences
                        val selectedProducts = model.selectedPreferences
                        // The category acts as one switch. If every alcohol product is already
                        // selected, all of them are removed; otherwise the missing ones are added.
                        // For example, [P1, P3] + alcohol [P1, P2] gives [P1, P3, P1, P2], and
                        // distinct() reduces that to [P1, P3, P2].
                        if (model.allAlcoholSelected()) {
                            // List minus a collection removes every occurrence of each listed
                            // element. Non-alcohol picks stay in their existing order.
                            selectedProducts.update { (it - alcoholProducts).distinct() }
                            alcoholSelector.update { it.copy(isSelected = false) }
                        } else {
                            selectedProducts.update { (it + alcoholProducts).distinct() }
                            alcoholSelector.update { it.copy(isSelected = true) }
                        }
                    }

                    is ProductPreferencesInteraction.ToggleTobacco -> {
                        val model = (target as ProductPreferencesActivity).viewModel
                        val tobaccoSelector = model.tobaccoSelector
                        val tobaccoProducts = model.tobaccoPreferences
                        val selectedProducts = model.selectedPreferences
                        // This mirrors the alcohol branch using the tobacco list and selector.
                        if (model.allTobaccoSelected()) {
                            selectedProducts.update { (it - tobaccoProducts).distinct() }
                            tobaccoSelector.update { it.copy(isSelected = false) }
                        } else {
                            selectedProducts.update { (it + tobaccoProducts).distinct() }
                            tobaccoSelector.update { it.copy(isSelected = true) }
                        }
                    }
                }
                return Unit
            }

            1 -> {
                val addressState = o as AddressState
                val stateFlow = (target as GrownUpVerificationAddressViewModel).addressState
                // Only known states are accepted; anything else clears the selection.
                var selectedState: AddressState? = null
                // A value outside allStates leaves the flow at null rather than at the rejected
                // state.
                if (AddressState.allStates.contains(addressState)) {
                    selectedState = addressState
                }
                stateFlow.value = selectedState
                return Unit
            }

            else -> {
                // The String is only checked for type and then ignored. Any text triggers the same
                // Proceed, while a non-String argument throws.
                o as String
                @Suppress("UNCHECKED_CAST")
                (target as (ProductPreferencesInteraction) -> Unit).invoke(ProductPreferencesInteraction.Proceed)
                return Unit
            }
        }
    }

    /**
     * Builds a flat string map for the analytics event, with one indexed key per preference.
     */
    private fun trackProductPreferences(
        analyticsHelper: AnalyticsHelper,
        eventName: String,
        productPreferencesType: ProductPreferencesType,
        products: List<ProductPreference>,
    ) {
        // This when covers the three preference types.
        val category = when (productPreferencesType) {
            ProductPreferencesType.Alcohol -> "alcohol"
            ProductPreferencesType.Tobacco -> "tobacco"
            ProductPreferencesType.AlcoholTobacco -> "alcohol & tobacco"
        }
        // For example, Alcohol with preferences [X, Y] gives {product_category=alcohol,
        // product_preference_0=X, product_preference_1=Y}. An empty list sends only
        // product_category.
        val params = mutableMapOf("product_category" to category)
        products.forEachIndexed { index, preference ->
            params["product_preference_$index"] = preference.name
        }
        // The event name is supplied by the caller: product_preferences for enrollment and
        // settings_product_preferences for editing.
        analyticsHelper.logEvent(eventName, params)
    }
}

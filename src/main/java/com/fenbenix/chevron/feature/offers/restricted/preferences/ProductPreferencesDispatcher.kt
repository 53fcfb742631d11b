/*
 * Routes a one-argument callback to one of three behaviours chosen by the integer given at
 * construction, so one class can serve as several listeners. With 0 the receiver is a preferences
 * activity, and each interaction becomes a call on its view model; proceeding launches an
 * enrollment or edit task and logs analytics. With 1 the receiver is another callback, which is
 * handed a proceed interaction. Otherwise the receiver is an address view model whose state is
 * set. Receiver and argument are cast without checks, so whoever builds the dispatcher must pair
 * the receiver type with the right switch value.
 */
package com.fenbenix.chevron.feature.offers.restricted.preferences

import com.fenbenix.chevron.feature.offers.restricted.verification.more.address.GrownUpVerificationAddressViewModel
import com.fenbenix.chevron.feature.offers.restricted.verification.more.states.AddressState
import com.fenbenix.chevron.model.agerestricted.ProductPreferencesType

/**
 * Shared callback selected by [switchId]:
 * 0 handles product preference interactions of a [ProductPreferencesActivity],
 * 1 forwards a text callback as [ProductPreferencesInteraction.Proceed] to another callback,
 * anything else stores an [AddressState] in a [GrownUpVerificationAddressViewModel].
 */
class ProductPreferencesDispatcher(
    private val receiver: Any,
    private val switchId: Int,
) : (Any?) -> Any? {

    /**
     * Every branch casts its inputs first, so a receiver or argument that does not match the
     * switch value fails with ClassCastException before any state changes.
     */
    override fun invoke(p1: Any?): Any? {
        when (switchId) {
            0 -> {
                val activity = receiver as ProductPreferencesActivity
                val value = p1 as ProductPreferencesInteraction
                // Interactions are matched by type in order, and a type not listed here ends in
                // NoWhenBranchMatchedException rather than being ignored.
                when {
                    value is ProductPreferencesInteraction.Back -> {
                        (activity.viewModel as ProductPreferencesViewModel).onBack()
                    }

                    value is ProductPreferencesInteraction.Proceed -> {
                        val model = (activity.viewModel as ProductPreferencesViewModel)
                        // Mode chooses between first-time enrollment and later editing. Products
                        // holds the container whose current value is read only when the event map
                        // is built, after the task has been launched.
                        val mode = model.mode
                        val products = model.products
                        when (mode) {
                            ProductPreferencesMode.Enrollment -> {
                                // Unlike the editing path, this path does not set the loading flag
                                // before launching its task.
                                model.launchTask(model.proceedEnrollment())
                                model.userHelper.analytics.logEvent(
                                    "product_preferences",
                                    mutableMapOf<String, Any>().apply {
                                        // The product type maps to a fixed category label, so the
                                        // analytics value depends only on which of the three types
                                        // the model reports.
                                        put(
                                            "product_category", when (model.productPreferencesType()) {
                                                ProductPreferencesType.Alcohol -> "alcohol"
                                                ProductPreferencesType.Tobacco -> "tobacco"
                                                ProductPreferencesType.AlcoholTobacco -> "alcohol & tobacco"
                                            }
                                        )

                                        // Keys are numbered by list position. For example, two
                                        // selected products add product_preference_0 and
                                        // product_preference_1, each holding that product's name,
                                        // and an empty list adds no preference keys.
                                        products.value.forEachIndexed { index, preferences ->
                                            put("product_preference_$index", preferences.name)
                                        }
                                    }
                                )
                            }

                            ProductPreferencesMode.Editing -> {
                                // Loading is raised before the edit task starts, so the screen can
                                // show progress while the task runs.
                                model.loading.value = true
                                model.launchTask(model.proceedEditing())
                                // Settings analytics are only sent for a single product category
                                if (model.productPreferencesType() == ProductPreferencesType.Alcohol ||
                                    model.productPreferencesType() == ProductPreferencesType.Tobacco
                                ) {
                                    model.userHelper.analytics.logEvent(
                                        "settings_product_preferences",
                                        mutableMapOf<String, Any>().apply {
                                            put(
                                                "product_category", when (model.productPreferencesType()) {
                                                    ProductPreferencesType.Alcohol -> "alcohol"
                                                    ProductPreferencesType.Tobacco -> "tobacco"
                                                    ProductPreferencesType.AlcoholTobacco -> "alcohol & tobacco"
                                                }
                                            )

                                            products.value.forEachIndexed { index, preferences ->
                                                put(
                                                    "product_preference_$index",
                                                    preferences.name
                                                )
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }

                    value is ProductPreferencesInteraction.ToggleProduct -> {
                        val model = (activity.viewModel as ProductPreferencesViewModel)
                        val product = value.product
                        // The product comes from the interaction itself, so the view model decides
                        // whether this toggles it on or off.
                        model.toggleProduct(product)
                    }

                    value is ProductPreferencesInteraction.ToggleAlcohol -> {
                        val model = (activity.viewModel as ProductPreferencesViewModel)
                        model.toggleAlcohol()
                    }

                    value is ProductPreferencesInteraction.ToggleTobacco -> {
                        val model = (activity.viewModel as ProductPreferencesViewModel)
                        model.toggleTobacco()
                    }

                    // The address and SSN interactions are all delegated to the verification
                    // helper held by the preferences view model, so this dispatcher keeps no
                    // dialog state of its own.
                    value is ProductPreferencesInteraction.AskAddress -> {
                        val model = (activity.viewModel as ProductPreferencesViewModel)
                        model.verification.askAddress(null)
                    }

                    value is ProductPreferencesInteraction.SubmitAddress -> {
                        val model = (activity.viewModel as ProductPreferencesViewModel)
                        model.verification.submitAddress()
                    }

                    value is ProductPreferencesInteraction.DismissAddressDialog -> {
                        val model = (activity.viewModel as ProductPreferencesViewModel)
                        model.verification.dismissAddressDialog()
                    }

                    value is ProductPreferencesInteraction.AskSsn -> {
                        val model = (activity.viewModel as ProductPreferencesViewModel)
                        model.verification.askSsn(null)
                    }

                    value is ProductPreferencesInteraction.SubmitSsn -> {
                        val model = (activity.viewModel as ProductPreferencesViewModel)
                        model.verification.submitSsn()
                    }

                    value is ProductPreferencesInteraction.DismissSsnDialog -> {
                        val model = (activity.viewModel as ProductPreferencesViewModel)
                        model.verification.dismissSsnDialog()
                    }

                    value is ProductPreferencesInteraction.DismissMoreDataDialog -> {
                        val model = (activity.viewModel as ProductPreferencesViewModel)
                        // This dialog is closed by writing its visibility flag directly, while the
                        // other dialogs are closed through a verification method.
                        model.verification.moreDataDialogVisible.value = false
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                val value = p1 as String
                // The receiver is cast to a plain one-argument function, so any callback can take
                // the forwarded proceed interaction, including a dispatcher built with switch
                // value 0.
                val interaction = ProductPreferencesInteraction.Proceed
                (this.receiver as (Any?) -> Any?).invoke(interaction)
            }

            else -> {

                // The cast is a statement, so p1 is smart-cast to AddressState for the rest of
                // this branch, and any other argument type throws here.
                p1 as AddressState
                val model = (this.receiver as GrownUpVerificationAddressViewModel)
                // Only states contained in validStates are stored; any other state clears the
                // value to null instead of keeping the previous one.
                model.state.value =
                    if (p1 in AddressState.validStates) p1 else null
            }
        }
        // Each branch falls through to this Unit result, which satisfies the Any? return type of
        // the function interface.
        return Unit
    }

}

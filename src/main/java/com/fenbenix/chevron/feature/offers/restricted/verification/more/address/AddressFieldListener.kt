/*
 * Routes address-form change callbacks to the view model by a fixed selector: selector 1 copies a
 * chosen AddressState's abbreviation, and every other selector revalidates the form.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.more.address

import com.fenbenix.chevron.feature.offers.restricted.verification.more.states.AddressState

internal class AddressFieldListener(private val model: GrownUpVerificationAddressViewModel, index: Int) : (Any?) -> Unit {
    private val selector: Int = index
    override fun invoke(argument: Any?) {
        when(selector) {
            0 -> model.validateForm()
            // Mirrors the selected state's abbreviation into the text field
            1 ->  model.stateHandler.updateValue( argument?.let { it as AddressState }?.abbreviation ?: "")
            2 -> model.validateForm()
            3 -> model.validateForm()
            else -> model.validateForm()
        }
    }
}

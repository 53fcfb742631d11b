/*
 * Holds the address form: handlers for street, city, zip and state text, a nullable selected
 * AddressState, and a read-only flow reporting form validity. Each handler and the addressState
 * flow get an AddressFieldListener. Selector 1 writes the chosen state's abbreviation into
 * stateHandler. The other selectors call validateForm, which recomputes validState.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.more.address

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.offers.restricted.verification.more.states.AddressState
import com.fenbenix.chevron.utils.compose.textfield.TextFieldHandler
import com.fenbenix.chevron.utils.onPropertyChanged
import com.fenbenix.utils.StringFormatter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class GrownUpVerificationAddressViewModel(val scope: CoroutineScope) {
    /**
     * Selector 3 maps to validateForm, and all four handlers share the same non-blank rule and
     * error message.
     */
    val streetHandler = TextFieldHandler(
        scope,
        getErrorMessage = { StringFormatter(R.string.age_verification_address_field_error) },
        isValid = { it.toString().isNotBlank() },
        onChange = AddressFieldListener(this, 3)
    )

    val cityHandler = TextFieldHandler(
        scope,
        getErrorMessage = { StringFormatter(R.string.age_verification_address_field_error) },
        isValid = { it.toString().isNotBlank() },
        onChange = AddressFieldListener(this, 4)
    )

    val zipHandler = TextFieldHandler(
        scope,
        getErrorMessage = { StringFormatter(R.string.age_verification_address_field_error) },
        isValid = { it.toString().isNotBlank() },
        onChange = AddressFieldListener(this, 0)
    )

    /**
     * Selecting null sets the state text to an empty string, which then fails stateHandler's
     * non-blank check.
     */
    val addressState = MutableStateFlow<AddressState?>(null).apply {
        onPropertyChanged(scope, AddressFieldListener(this@GrownUpVerificationAddressViewModel, 1))
    }

    val stateHandler = TextFieldHandler(
        scope,
        getErrorMessage = { StringFormatter(R.string.age_verification_address_field_error) },
        isValid = { it.toString().isNotBlank() },
        onChange = AddressFieldListener(this, 2)
    )

    /**
     * Starts as false, so the form counts as invalid until validateForm first runs.
     */
    private val mutableValidState = MutableStateFlow(false)

    val validState = mutableValidState.asStateFlow()

    /**
     * All five checks must pass. && stops at the first false one.
     */
    fun validateForm() {
        mutableValidState.value = streetHandler.isValueValid() && cityHandler.isValueValid() && zipHandler.isValueValid() && addressState.value != null && stateHandler.isValueValid()
    }

    companion object
}

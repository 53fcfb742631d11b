package com.fenbenix.chevron.feature.offers.restricted.verification.more.address

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.offers.restricted.verification.more.states.AddressState
import com.fenbenix.chevron.utils.compose.textfield.TextFieldHandler
import com.fenbenix.chevron.utils.onPropertyChanged

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the address form. Each handler and the selected state report changes through
 * AddressFieldListener, which keeps validState current.
 */
class GrownUpVerificationAddressViewModel(val scope: CoroutineScope) {
    val streetHandler = TextFieldHandler(
        scope,
        { R.string.age_verification_address_field_street_hint.staticText to "" },
        error = { R.string.age_verification_address_field_error.staticText },
        onValueChanged = AddressFieldListener(this, 3)
    )

    val cityHandler = TextFieldHandler(
        scope,
        { R.string.age_verification_address_field_city_hint.staticText to "" },
        error = { R.string.age_verification_address_field_error.staticText },
        onValueChanged = AddressFieldListener(this, 4)
    )

    val zipHandler = TextFieldHandler(
        scope,
        { R.string.age_verification_address_field_zip_hint.staticText to "" },
        error = { R.string.age_verification_address_field_error.staticText },
        onValueChanged = AddressFieldListener(this, 0)
    )

    /**
     * Null means no state is chosen, and validateForm treats that as invalid. Changes go through
     * listener index 1, not straight to validation.
     */
    val addressState = MutableStateFlow<AddressState?>(null).apply {
        onPropertyChanged(scope, AddressFieldListener(this@GrownUpVerificationAddressViewModel, 1))
    }

    /**
     * Arguments are positional here, with an extra leading lambda for the change-state text.
     */
    val stateHandler = TextFieldHandler(
        scope,
        { R.string.age_verification_address_field_change_state.staticText },
        { R.string.age_verification_address_field_state_hint.staticText to "" },
        { R.string.age_verification_address_field_error.staticText },
        AddressFieldListener(this, 2)
    )

    /**
     * Only validateForm writes this. Callers see the read-only validState.
     */
    private val mutableValidState = MutableStateFlow(false)

    val validState = mutableValidState.asStateFlow()

    /**
     * All four checks must pass. && stops at the first false one.
     */
    fun validateForm() {
        mutableValidState.value = streetHandler.isValueValid() && cityHandler.isValueValid() && addressState.value != null && stateHandler.isValueValid()
    }

    companion object
}

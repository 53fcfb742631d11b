/*
 * Drives the extra-data step of grown-up verification. It shows a sheet of choices, then an
 * address form or an SSN form, each backed by a view model built once on the owning view model's
 * scope. Opening a form hides the sheet and publishes that form's view model through a state flow,
 * so observers can tell which form is open. Submitting copies the form's values into
 * additionalData, clears the form, passes the new value to onUpdated and logs an event tagged with
 * the remembered flow.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.more

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.offers.restricted.verification.GrownUpVerificationFlow
import com.fenbenix.chevron.feature.offers.restricted.verification.more.address.GrownUpVerificationAddressViewModel
import com.fenbenix.chevron.feature.offers.restricted.verification.more.ssn.GrownUpVerificationSsnViewModel
import com.fenbenix.chevron.model.agerestricted.GrownUpVerificationAddress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@StabilityInferred(parameters = 0)
class GrownUpVerificationAdditionalDataHelper(
    private val viewModel: BaseChevronViewModel,
    private val onUpdated: (GrownUpVerificationAdditionalData) -> Unit
) {
    /**
     * Nothing in this class resets this value, so reopening the steps keeps earlier submissions.
     */
    internal var additionalData = GrownUpVerificationAdditionalData(emptyList(), null)
    /**
     * Set by each open call with a non-null flow; a null argument keeps the previous one. Submits
     * skip their event while it is still null.
     */
    private var flow: GrownUpVerificationFlow? = null

    /** True once an address or the SSN digits have been submitted. */
    val isValid: Boolean get() = additionalData.addresses.isNotEmpty() || additionalData.ssn4 != null

    private val sheetVisible = MutableStateFlow(false)
    val sheetVisibleFlow = sheetVisible.asStateFlow()
    private val addressScreen = MutableStateFlow<GrownUpVerificationAddressViewModel?>(null)
    val addressScreenFlow = addressScreen.asStateFlow()
    private val ssnScreen = MutableStateFlow<GrownUpVerificationSsnViewModel?>(null)
    val ssnScreenFlow = ssnScreen.asStateFlow()

    /**
     * Built once and reused on every open, so the forms are cleared explicitly rather than
     * rebuilt.
     */
    private val addressViewModel = GrownUpVerificationAddressViewModel(viewModel.viewModelScope)
    private val ssnViewModel = GrownUpVerificationSsnViewModel(viewModel.viewModelScope)

    fun openAdditionalSteps(flow: GrownUpVerificationFlow?) {
        val localUserHelper = viewModel.localUserHelper
        flow?.let {
            this.flow = it
            localUserHelper.analyticsHelper.trackAdditionalPrompt("SSN and additional address", it.toAnalyticsValue())
        }

        // Both resets also null their screen flows, so only the sheet is showing after this call.
        resetSsn()
        resetInputs()

        sheetVisible.value = true
        localUserHelper.analyticsHelper.logScreenView(viewModel.createScreenData().copy(name = "EAIVAdditionalSteps"), null)
    }

    fun openAnotherAddress(flow: GrownUpVerificationFlow?) {
        val localUserHelper = viewModel.localUserHelper
        flow?.let {
            this.flow = it
            localUserHelper.analyticsHelper.trackAdditionalPrompt("additional address", it.toAnalyticsValue())
        }

        // Closes the SSN form but leaves the address fields as they were.
        sheetVisible.value = false
        resetSsn()
        addressScreen.value = addressViewModel

        localUserHelper.analyticsHelper.logScreenView(viewModel.createScreenData().copy(name = "EAIVAnotherAddress"), null)
    }

    fun openSsnEntry(flow: GrownUpVerificationFlow?) {
        val localUserHelper = viewModel.localUserHelper
        flow?.let {
            this.flow = it
            localUserHelper.analyticsHelper.trackAdditionalPrompt("SSN", it.toAnalyticsValue())
        }

        sheetVisible.value = false
        // Mirrors openAnotherAddress: it closes the address form and keeps any SSN text.
        resetInputs()
        ssnScreen.value = ssnViewModel

        localUserHelper.analyticsHelper.logScreenView(viewModel.createScreenData().copy(name = "EAIVLast4SSNDigits"), null)
    }

    fun submitAddress() {
        // Each submit appends, so two submits give a two-element list; with no state picked, the
        // state is an empty string.
        additionalData = additionalData.copy(
            addresses = additionalData.addresses + GrownUpVerificationAddress(
                street = addressViewModel.streetHandler.value.value as String,
                city = addressViewModel.cityHandler.value.value as String,
                state = addressViewModel.addressState.value?.abbreviation.orEmpty(),
                zipCode = addressViewModel.zipHandler.value.value as String
            )
        )
        // Also nulls addressScreen, so the form is closed before onUpdated receives the new data.
        resetInputs()
        onUpdated(additionalData)
        flow?.let { viewModel.localUserHelper.analyticsHelper.trackEvent("additional_address_submit", mapOf("verification_type" to it.toAnalyticsValue())) }
    }

    fun submitSsn() {
        // Overwrites any earlier value, so after two submits only the second remains.
        additionalData = additionalData.copy(
            ssn4 = ssnViewModel.ssnHandler.value.value as String
        )
        resetSsn()
        onUpdated(additionalData)
        flow?.let { viewModel.localUserHelper.analyticsHelper.trackEvent("ssn_submit", mapOf("verification_type" to it.toAnalyticsValue())) }
    }

    fun dismissSheet() {
        sheetVisible.value = false
    }

    /**
     * Affects only the form; the ssn4 already stored in additionalData is kept.
     */
    fun resetSsn() {
        ssnViewModel.ssnHandler.clear()
        ssnScreen.value = null
    }

    /**
     * Clears the street, city, zip, chosen state and state text, then closes the address form.
     */
    fun resetInputs() {
        addressViewModel.streetHandler.clear()
        addressViewModel.cityHandler.clear()
        addressViewModel.zipHandler.clear()
        addressViewModel.addressState.value = null
        addressViewModel.stateHandler.clear()
        addressScreen.value = null
    }
}

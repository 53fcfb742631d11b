/*
 * Holds the state of the age verification form. Name and phone are read-only flows filled from the
 * stored user, while birth date and zip go through TextFieldHandlers and the street, city and
 * state are kept in a separate address view model. Each handler's onChange, and each change of
 * birthDateValue, calls updateFormValid, which stores isFormValid in formValidFlow. A coroutine
 * started at construction fills the form from the stored user. Proceed requests go out on a shared
 * flow that keeps one buffered event and drops the oldest. productPreferences and verificationFlow
 * must be assigned before they are read.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.age

import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.offers.restricted.verification.GrownUpVerificationFlow
import com.fenbenix.chevron.feature.offers.restricted.verification.more.address.GrownUpVerificationAddressViewModel
import com.fenbenix.chevron.model.agerestricted.AgeVerificationData
import com.fenbenix.chevron.model.agerestricted.GroupedProductPreferences
import com.fenbenix.chevron.utils.compose.textfield.TextFieldHandler
import com.fenbenix.chevron.utils.formatDate
import com.fenbenix.chevron.utils.onPropertyChanged
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import com.fenbenix.chevron.utils.parseDate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AgeVerificationViewModel @Inject constructor(
    localUserHelper: LocalUserHelper
) : BaseChevronViewModel(localUserHelper) {

    /**
     * Bundles the flow, the form data and the product preferences that one proceed event carries
     * to whoever collects proceedEventFlow.
     */
    data class ProceedRequest(
        val flow: GrownUpVerificationFlow,
        val data: AgeVerificationData,
        val products: GroupedProductPreferences
    )

    /**
     * Private, so within this class only the prefill coroutine below writes it, and the public
     * flow is read-only.
     */
    private val firstNameState = MutableStateFlow("")
    val firstNameFlow = firstNameState.asStateFlow()

    private val lastNameState = MutableStateFlow("")
    val lastNameFlow = lastNameState.asStateFlow()

    private val phone = MutableStateFlow("")
    val phoneFlow = phone.asStateFlow()

    /**
     * Set once by the prefill: true only if the stored user has a birth date, and later edits to
     * the text do not change it.
     */
    private val hasBirthDate = MutableStateFlow(false)
    val hasBirthDateFlow = hasBirthDate.asStateFlow()

    /**
     * Accepts any text that is not blank, so "abc" passes here, but isFormValid also requires
     * parseDate to succeed and would reject it.
     */
    val birthDateHandler = TextFieldHandler(
        scope = viewModelScope,
        isValid = { it.toString().isNotBlank() },
        onChange = { updateFormValid() }
    )

    val firstNameHandler = TextFieldHandler(
        scope = viewModelScope,
        isValid = { it.toString().isNotBlank() },
        onChange = { updateFormValid() }
    )

    val lastNameHandler = TextFieldHandler(
        scope = viewModelScope,
        isValid = { it.toString().isNotBlank() },
        onChange = { updateFormValid() }
    )

    val phoneHandler = TextFieldHandler(
        scope = viewModelScope,
        isValid = { it.toString().isNotBlank() },
        onChange = { updateFormValid() }
    )

    val birthDateValue = MutableStateFlow<LocalDate?>(null)
    init {
        birthDateValue.onPropertyChanged(viewModelScope) {
            updateFormValid()
        }
    }

    private val hasZip = MutableStateFlow(false)
    val hasZipFlow = hasZip.asStateFlow()

    val zipHandler = TextFieldHandler(
        scope = viewModelScope,
        isValid = { it.toString().isNotBlank() },
        onChange = { updateFormValid() }
    )

    /** Street, city and state of the address; zip is in zipHandler. */
    val address = GrownUpVerificationAddressViewModel(viewModelScope)

    /**
     * Starts false and changes only when updateFormValid runs.
     */
    private val formValid = MutableStateFlow(false)
    val formValidFlow = formValid.asStateFlow()

    // Private backing and public flow
    internal val _eventFlow = MutableSharedFlow<Event<ProceedRequest>>(
        replay    = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    // Public flow
    val proceedEventFlow: SharedFlow<Event<ProceedRequest>> = _eventFlow.asSharedFlow()

    /**
     * Checks run left to right and stop at the first failure, so parseDate runs only on birth date
     * text that is not blank, and all six checks must pass.
     */
    fun isFormValid(): Boolean {
        // The date must parse from the typed text, which is what Proceed sends; the name and phone
        // are the stored user's, as the form shows them.
        return birthDateHandler.isValueValid()
                && parseDate(birthDateHandler.value.value?.toString()) != null
                && firstNameFlow.value.isNotBlank()
                && lastNameFlow.value.isNotBlank()
                && phoneFlow.value.isNotBlank()
                && zipHandler.isValueValid()
    }

    override fun getScreenName(): String = "AgeRestrictedProductOffers"

    override fun getScreenCategory(): String = "AgeVerificationForm"

    /**
     * lateinit: nothing in this class assigns it, so reading it before the caller sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var productPreferences: GroupedProductPreferences

    init {
        // Prefill the form with the stored user's data
        viewModelScope.launch {
            // Suspends. A null user leaves every field empty and both flags false.
            val user = localUserHelper.getDecryptedCurrentUser()
            if (user != null) {
                firstNameState.value = user.firstName
                lastNameState.value = user.lastName
                phone.value = user.phone

                // Birth date and zip go in through the handlers' updateValue, while name and phone
                // are written straight to their state flows.
                birthDateHandler.updateValue(formatDate(user.birthDate))
                zipHandler.updateValue(user.zip)

                // Both flags come from the stored user, not from the handlers' current text.
                hasBirthDate.value = user.birthDate != null
                hasZip.value = user.zip.isNotEmpty()
            }
        }

    }

    /**
     * Same rule as productPreferences: it must be assigned before it is read.
     */
    lateinit var verificationFlow: GrownUpVerificationFlow

    /**
     * Re-checks the whole form on every call, so it does not matter which field changed.
     */
    fun updateFormValid() {
        formValid.value = isFormValid()
    }

    companion object

}

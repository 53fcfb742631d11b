/*
 * Backs the add-card screen: it turns raw field edits into a card flow, per-field validity,
 * visibility and focus, and links the finished card through the pay-methods API. Each edit goes
 * through onFieldChanged, which rebuilds the immutable AddCreditCardState and recomputes
 * canProceed from the fields the current flow lists. Submitting goes from proceed through a
 * location check, then addCreditCard encrypts the card data with a public key kept in preferences.
 * On success the linked pay method is published through cardLinkedEvent. The isLoading flag gates
 * repeat submissions, and mutableLocation carries a location handed in by the caller into the link
 * request.
 */
package com.fenbenix.chevron.feature.home.account.card.add

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.data.api.request.PayMethodsApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.CreditCardType
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.beType
import com.fenbenix.chevron.model.toApi
import com.fenbenix.chevron.model.toPayMethodType
import com.fenbenix.chevron.type.LinkCoFInput
import com.fenbenix.chevron.utils.ChevronEncryptionUtils
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.core.utils.toLatLng
import com.fenbenix.utils.extensions.disallowedCharsRegex
import com.apollographql.apollo.api.Optional
import com.fenbenix.chevron.model.payment.PlccData
import com.fenbenix.core.utils.Event
import com.google.android.gms.wallet.PaymentCardRecognitionResult
import com.fenbenix.chevron.utils.InAuthHelper
import com.fenbenix.chevron.utils.braintree.DeviceDataHelper
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.base.BaseFenbenixPhoneViewModel
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.utils.extensions.lettersOnlyRegex
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Shares the user helper with the base view model; the API, InAuth and device-data helpers are
 * used only during linking.
 */
@HiltViewModel
class AddCreditCardViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    internal val payMethodsApi: PayMethodsApi,
    internal val inAuthHelper: InAuthHelper,
    private val deviceDataHelper: DeviceDataHelper,
) : BaseChevronViewModel(localUserHelper) {
    override fun getScreenName(): String = "paymentMethods"
    /**
     * Reads the current state, so the category follows whatever isTechron holds when analytics
     * asks.
     */
    override fun getScreenCategory(): String = if (state.value.isTechron) "addPLCC" else "addCreditCard"

    /**
     * Set only by proceed when a location is passed in; addCreditCard falls back to it when
     * LocationHelper has no last safe location.
     */
    private val mutableLocation = MutableStateFlow<Location?>(null)
    val locationFlow: StateFlow<Location?> = mutableLocation.asStateFlow()

    private val mutableErrorMessage = MutableStateFlow<String?>(null)
    val errorMessage = mutableErrorMessage.asStateFlow()

    val plccDataFlow = MutableStateFlow<Event<PlccData>?>(null)
    /**
     * Receives a new Event on each successful link, so an observer can react once per linked card.
     */
    val cardLinkedEvent = MutableStateFlow<Event<PayMethod>?>(null)

    /**
     * Set when a submit was attempted with no location available at all.
     */
    var locationFailed: Boolean = false

    /**
     * Starts with an unrecognized card, empty fields, every optional field hidden and proceeding
     * disabled.
     */
    internal val mutableState = MutableStateFlow(
        AddCreditCardState(
            flow = AddCreditCardFlow.Unknown,
            cardNumberField = CardFieldState("", false, false, false),
            expirationDateField = OptionalFieldState(),
            cidField = OptionalFieldState(),
            cvvField = OptionalFieldState(),
            zipField = OptionalFieldState(),
            isTechron = false,
            isCardScanningAvailable = false,
            canProceed = false,
        )
    )
    val state = mutableState.asStateFlow()

    /**
     * Starts on the card number and changes only when onFieldChanged is called with
     * isTransitioning set.
     */
    internal val mutableFocusedField = MutableStateFlow(AddCreditCardField.CardNumber)
    val focusedField = mutableFocusedField.asStateFlow()

    fun proceed(location: Location?) {
        // A repeat tap while loading is ignored, but a call that carries a location still runs, so
        // a location that arrives later can finish the submit.
        if (isLoading.value && location == null) return
        isLoading.value = true
        if (location != null) mutableLocation.value = location
        // without a known or passed location the card cannot be added
        if (LocationHelper.getLastSafeLocation() == null && location == null) {
            locationFailed = true
            // Loading is cleared so the later call with a location is not blocked by the guard
            // above.
            isLoading.value = false
            // The activity's location callback proceeds once a location arrives.
            sendLocationRequest(false)
            return
        }
        requestKeyboard(BaseFenbenixPhoneViewModel.KeyboardState.HIDE)

        viewModelScope.launch {
            continueProceed()
        }
    }

    private suspend fun continueProceed() {
        proceed(viewModelScope)
    }

    /** Encrypts the card, links it and publishes the linked pay method; an InAuth error is retried once. */
    internal suspend fun addCreditCard(retryOnInAuthError: Boolean) {
        try {
            val currentState = state.value
            // Only the cleaned number is used for the BIN, the last four digits and the encrypted
            // payload.
            val cc = currentState.cardNumberField.value.replace(disallowedCharsRegex, "")
            // Amex codes live in cidField, as onFieldChanged stores them there even when typed
            // into the Cvv field.
            val securityCode = if (currentState.flow == AddCreditCardFlow.Amex) currentState.cidField.value else currentState.cvvField.value
            val cardData = ChevronEncryptionUtils.CardData(
                cc, securityCode, currentState.expirationDateField.value, currentState.zipField.value
            )
            // A missing key falls back to an empty string instead of null, so encryption is always
            // called with a value.
            val publicKey = localUserHelper.preferencesHelper.preferences.getString("PCI_ZONE_PUBLIC_KEY", "") ?: ""
            // The location prefers LocationHelper's last safe location over the one passed to
            // proceed, and is sent as absent when neither exists.
            val payMethod = payMethodsApi.linkCreditCard(
                LinkCoFInput(
                    cardBin = cc.take(6),
                    cardLast4 = cc.takeLast(4),
                    expDate = currentState.expirationDateField.value,
                    ecdPayload = ChevronEncryptionUtils.encryptCardData(cardData, publicKey),
                    inAuthPayload = inAuthHelper.getLogPayload(null) ?: "",
                    cardType = currentState.flow.cardType.toPayMethodType().beType,
                    sessionId = Optional.present(deviceDataHelper.collectJalvafenSessionId()),
                    location = Optional.presentIfNotNull((LocationHelper.getLastSafeLocation() ?: mutableLocation.value)?.toLatLng()?.toApi()),
                )
            )
            // Loading is cleared before the event is emitted, so observers see the finished state.
            isLoading.value = false
            trackPaymentMethodAdded(payMethod)
            cardLinkedEvent.value = Event(payMethod)
        } catch (e: FenbenixException) {
            // Retries once: the relaunch passes false, so a second InAuth error falls through to
            // handleError.
            if (e.hasInAuthRetryError() && retryOnInAuthError) {
                // For this error code the signature files are refreshed before the retry.
                if (e.hasError(5060)) inAuthHelper.updateSigFiles()
                launchMain { addCreditCard(retryOnInAuthError = false) }
                return
            }
            // Other errors, or a second InAuth failure, go to the shared error handler, whose
            // retry action starts over with the InAuth retry enabled again.
            handleError(e) { launchMain { addCreditCard(retryOnInAuthError = true) } }
        }
    }

    fun setScannedCard(result: PaymentCardRecognitionResult?) {
        // A cancelled or failed scan passes null and leaves the form unchanged.
        result ?: return
        // Builds MMyy from the scan, e.g. month 3 and year 2027 give "0327", the same format
        // isExpirationValid expects.
        val expirationDate = result.creditCardExpirationDate?.let { "%02d%02d".format(it.month, it.year % 100) }
        // Focus moves on from the number only when no expiration date came back; otherwise the
        // date edit below moves it.
        onFieldChanged(AddCreditCardField.CardNumber, result.pan, expirationDate == null)
        expirationDate?.let { onFieldChanged(AddCreditCardField.ExpirationDate, it, true) }
    }

    fun startInAuth() {
        // Runs in viewModelScope, so it ends when the view model is cleared.
        viewModelScope.launch { inAuthHelper.sendLogs() }
    }

    @Suppress("NestedBlockDepth", "LongMethod")
    fun onFieldChanged(fieldChanged: AddCreditCardField, rawValue: String, isTransitioning: Boolean) {
        // Works on a snapshot; every field is copied so a change to the card number can reset the
        // visibility of the others in one update.
        val state = mutableState.value
        var cardFlow = state.flow
        var cardNumberField = state.cardNumberField
        var expirationDateField = state.expirationDateField
        var cidField = state.cidField
        var cvvField = state.cvvField
        var zipField = state.zipField
        // Characters matched by lettersOnlyRegex are stripped before any length check, so the
        // length limits below count only what is left.
        val value = rawValue.replace(lettersOnlyRegex, "")
        when (fieldChanged) {
            AddCreditCardField.CardNumber -> {
                // The first card type whose matcher accepts the input wins, and the flow is the
                // first non-Unknown flow bound to that type.
                val cardType = CreditCardType.entries.firstOrNull { type -> type.matches(value) }
                cardFlow = if (cardType != null) {
                    AddCreditCardFlow.entries.firstOrNull { it != AddCreditCardFlow.Unknown && it.cardType == cardType }
                        ?: AddCreditCardFlow.Unknown
                } else {
                    AddCreditCardFlow.Unknown
                }
                // Input is cut to the longest length the detected type allows; for Unknown this
                // uses the Unknown flow's card type.
                val cardValue = value.take(cardFlow.cardType.cardLengthRange.last)
                val isFullLength = cardFlow.cardType.isValid(cardValue)
                // A number whose start matches any BIN in the FORBIDDEN_BINS_KEY set is marked
                // unsupported; a missing set means every number is supported.
                val isSupported = localUserHelper.preferencesHelper.preferences
                    .getStringSet("FORBIDDEN_BINS_KEY", emptySet()).orEmpty()
                    .none { cardValue.startsWith(it) }
                val isLengthInRange = cardValue.length in (cardFlow.cardType.cardLengthRange.first..cardFlow.cardType.cardLengthRange.last)
                // No error is shown while the number is shorter than the type's minimum, only once
                // it is long enough and still invalid or unsupported.
                val showCardNumberError = isLengthInRange && (!isFullLength || !isSupported)
                cardNumberField = CardFieldState(
                    value = cardValue,
                    isValid = isFullLength,
                    isSupported = isSupported,
                    showError = showCardNumberError,
                )
                // Visibility is recomputed for every optional field, because a new flow or a
                // full-length number can show or hide them.
                expirationDateField = expirationDateField.copy(
                    isVisible = isFieldVisible(isFullLength, AddCreditCardField.ExpirationDate, cardFlow)
                )
                cidField = cidField.copy(
                    isVisible = isFieldVisible(isFullLength, AddCreditCardField.Cid, cardFlow)
                )
                cvvField = cvvField.copy(
                    isVisible = isFieldVisible(isFullLength, AddCreditCardField.Cvv, cardFlow)
                )
                zipField = zipField.copy(
                    isVisible = isFieldVisible(isFullLength, AddCreditCardField.Zip, cardFlow)
                )
            }
            AddCreditCardField.ExpirationDate -> {
                // The date is capped at four characters, and its error appears only once all four
                // are typed.
                val expirationDateValue =
                    value.take(4)
                val isExpirationDateValid = isExpirationValid(expirationDateValue)
                expirationDateField = expirationDateField.copy(
                    value = expirationDateValue,
                    isValid = isExpirationDateValid,
                    showError = expirationDateValue.length == 4 && !isExpirationDateValid,
                )
            }
            AddCreditCardField.Cid -> {
                // The allowed length comes from the current flow's card type, so the card number
                // decides how many digits are accepted.
                val cidValue = value.take(cardFlow.cardType.cidLength)
                val isCidValid = cardFlow.cardType.cidLength == cidValue.length
                // Help stays shown until the code reaches its full length.
                cidField = cidField.copy(
                    value = cidValue,
                    isValid = isCidValid,
                    showError = cidValue.length == cardFlow.cardType.cidLength && !isCidValid,
                    showHelp = !isCidValid,
                )
            }
            AddCreditCardField.Cvv -> {
                // In the Amex flow the Cvv field edits cidField with the CID length, keeping one
                // stored code per card.
                if (cardFlow == AddCreditCardFlow.Amex) {
                    val cidValue = value.take(cardFlow.cardType.cidLength)
                    val isCidValid = cardFlow.cardType.cidLength == cidValue.length
                    cidField = cidField.copy(
                        value = cidValue,
                        isValid = isCidValid,
                        showError = cidValue.length == cardFlow.cardType.cidLength && !isCidValid,
                        showHelp = !isCidValid,
                    )
                } else {
                    val cvvValue = value.take(cardFlow.cardType.cvvLength)
                    val isCvvValid = cardFlow.cardType.cvvLength == cvvValue.length
                    cvvField = cvvField.copy(
                        value = cvvValue,
                        isValid = isCvvValid,
                        showError = cvvValue.length == cardFlow.cardType.cvvLength && !isCvvValid,
                        showHelp = !isCvvValid,
                    )
                }
            }
            AddCreditCardField.Zip -> {
                // Valid only when five characters remain after stripping, e.g. "12345" is valid
                // and "1234" is not.
                val zipValue = value.take(5)
                val isZipValid = zipValue.isNotBlank()
                    && zipValue.replace(lettersOnlyRegex, "").length == 5
                zipField = zipField.copy(
                    value = zipValue,
                    isValid = isZipValid,
                    showError = zipValue.length == 5
                            && !isZipValid,
                )
            }
        }
        // canProceed checks only the fields the new flow lists, so hidden or unused fields never
        // block proceeding.
        mutableState.update {
            val newState = it.copy(
                flow = cardFlow,
                cardNumberField = cardNumberField,
                expirationDateField = expirationDateField,
                cidField = cidField,
                cvvField = cvvField,
                zipField = zipField,
            )
            val isAllFieldsValid = newState.flow.fields.all { field ->
                isFieldValid(field, newState)
            }
            newState.copy(
                canProceed = isAllFieldsValid,
            )
        }
        if (isTransitioning) {
            // Focus is resolved against the state just written, so it sees the new validity.
            mutableFocusedField.value = resolveFocus(fieldChanged, mutableState.value)
        }
    }

    /**
     * A field shows when its flow lists it and either the number is full length, or the field is
     * not held back until recognition and the card is not Techron; a Techron card therefore shows
     * nothing until its number is complete.
     */
    internal fun isFieldVisible(
        isCardFullLength: Boolean,
        field: AddCreditCardField,
        cardFlow: AddCreditCardFlow,
    ) = cardFlow.fields.contains(field)
            && (
            isCardFullLength
                || (
                !cardFlow.fieldsInvisibleUntilCardRecognized.contains(field)
                    && !state.value.isTechron
                )
            )

    private fun isFieldValid(field: AddCreditCardField, currentState: AddCreditCardState) = when (field) {
        AddCreditCardField.CardNumber -> currentState.cardNumberField.isValid
        AddCreditCardField.ExpirationDate -> currentState.expirationDateField.isValid
        AddCreditCardField.Cid -> currentState.cidField.isValid
        // An Amex code typed into the Cvv field is kept in cidField.
        AddCreditCardField.Cvv -> if (currentState.flow == AddCreditCardFlow.Amex) currentState.cidField.isValid else currentState.cvvField.isValid
        AddCreditCardField.Zip -> currentState.zipField.isValid
    }

    private fun isFieldEmpty(field: AddCreditCardField, currentState: AddCreditCardState) = when (field) {
        AddCreditCardField.CardNumber -> currentState.cardNumberField.value.isEmpty()
        AddCreditCardField.ExpirationDate -> currentState.expirationDateField.value.isEmpty()
        AddCreditCardField.Cid -> currentState.cidField.value.isEmpty()
        // Uses the same Amex mapping as isFieldValid so empty checks read the stored value.
        AddCreditCardField.Cvv -> if (currentState.flow == AddCreditCardFlow.Amex) currentState.cidField.value.isEmpty() else currentState.cvvField.value.isEmpty()
        AddCreditCardField.Zip -> currentState.zipField.value.isEmpty()
    }

    /**
     * Keeps focus on the card number and on any invalid field, otherwise moves to the next empty
     * field after this one in the flow's order, skipping fields held back until recognition, then
     * to the first invalid field, else stays put.
     */
    private fun resolveFocus(field: AddCreditCardField, currentState: AddCreditCardState): AddCreditCardField {
        if (field == AddCreditCardField.CardNumber) return AddCreditCardField.CardNumber
        val cardFlow = currentState.flow
        if (!isFieldValid(field, currentState)) return field

        val fields = cardFlow.fields
        val subsequentFields =
            fields.subList(fields.indexOf(field) + 1, fields.size) -
                cardFlow.fieldsInvisibleUntilCardRecognized
        // When the edited field is last, the search wraps to the whole list, so an empty earlier
        // field still gets focus.
        val fieldsToCheck = subsequentFields.ifEmpty { fields }

        fieldsToCheck.firstOrNull { isFieldEmpty(it, currentState) }?.let { return it }
        // Reached when nothing is empty, so focus jumps to any earlier field that still fails
        // validation.
        fields.firstOrNull { !isFieldValid(it, currentState) }?.let { return it }

        return field
    }

    private fun isExpirationValid(date: String): Boolean {
        // the expiration date is entered as four digits in the "MMyy" format
        if (date.length != 4) return false
        // Stripping must leave all four characters, so any character matched by the regex makes
        // the date invalid.
        val cardExpDate = date.replace(lettersOnlyRegex, "")
        if (cardExpDate.length != 4) return false
        val expMonth = cardExpDate.take(2)
            .toInt()
        // Rejects months such as "00" or "13" before parsing.
        if (expMonth !in 1..12) return false
        val dateToParse = "${
            cardExpDate.subSequence(
                0,
                2
            )
        }/${cardExpDate.subSequence(2, 4)}"
        val asDate = try {
            // With the "yy" pattern, SimpleDateFormat places a two-digit year within 80 years
            // before and 20 years after the current date.
            SimpleDateFormat("MM/yy", Locale.US).apply {
                // prevents dates like 20/32 from being valid
                isLenient = false
            }.parse(dateToParse)?.apply {
                val cal = Calendar.getInstance()
                cal.time = this
                // adds in the last day of the month i.e. if a date is 01/2022, it switches it to 01/31/2022
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH))
                cal.set(Calendar.HOUR_OF_DAY, 23)
                cal.set(Calendar.MINUTE, 59)
                cal.set(Calendar.SECOND, 59)
                cal.set(Calendar.MILLISECOND, 999)
                time = cal.timeInMillis
            }
        } catch (e: Exception) {
            // A parse failure is reported as non-fatal and treated as an invalid date instead of
            // crashing input handling.
            NonFatalLogger.reporter?.invoke(e, emptyMap())
            null
        } ?: return false
        val currentCal = Calendar.getInstance()
        val expirationCal = Calendar.getInstance().apply { time = asDate }
        val currentYear = currentCal.get(Calendar.YEAR)
        val expirationYear = expirationCal.get(Calendar.YEAR)
        val currentMonth = currentCal.get(Calendar.MONTH)
        val expirationMonth = expirationCal.get(Calendar.MONTH)
        // Compares by year, then month, so the card stays valid through its expiry month; e.g.
        // "0327" is valid for any date up to the end of March 2027.
        return (expirationYear > currentYear) || (expirationYear >= currentYear && expirationMonth >= currentMonth)
    }

    /**
     * Rebuilt on every field change; flow decides which fields count toward canProceed and which
     * code field holds the security code.
     */
    data class AddCreditCardState(
        val flow: AddCreditCardFlow,
        val isCardScanningAvailable: Boolean,
        val isTechron: Boolean,
        val cardNumberField: CardFieldState,
        val expirationDateField: OptionalFieldState,
        val cidField: OptionalFieldState,
        val cvvField: OptionalFieldState,
        val zipField: OptionalFieldState,
        val canProceed: Boolean,
    )

    /**
     * isValid reflects only the length and type check, while isSupported separately records
     * whether the BIN is allowed.
     */
    data class CardFieldState(
        val value: String,
        val isValid: Boolean,
        val isSupported: Boolean,
        val showError: Boolean,
    )

    /**
     * Defaults to an empty, hidden, invalid field with no error or help.
     */
    data class OptionalFieldState(
        val value: String = "",
        val isVisible: Boolean = false,
        val isValid: Boolean = false,
        val showError: Boolean = false,
        val showHelp: Boolean = false,
    )

    companion object {
        /**
         * True when focus sits elsewhere while this field holds partial, invalid input, e.g. focus
         * on Zip while the date holds "03".
         */
        fun isFieldChangeNeeded(
            focusedField: AddCreditCardField,
            currentField: AddCreditCardField,
            isValid: Boolean,
            text: String,
        ): Boolean = focusedField != currentField && !isValid && text.isNotEmpty()
    }
}

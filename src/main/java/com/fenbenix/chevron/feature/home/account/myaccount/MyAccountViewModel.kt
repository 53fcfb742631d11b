/*
 * Backs an account-editing screen: it loads the stored user, decrypts it into one text-field state
 * per profile field, validates edits, and saves them through the auth API. `update()` runs from
 * `init` and fills the fields and `currentUser`. That snapshot is the baseline that
 * `updateHasChanges` compares edits against and that `saveProfile` uses to pick analytics values.
 * Each typed or focus event goes through `onFieldChanged`, which updates a field or shows its
 * error and then recomputes the changes flag. A save writes the server's returned profile back to
 * the local encrypted user record.
 */
package com.fenbenix.chevron.feature.home.account.myaccount

import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.User
import com.fenbenix.chevron.type.RewardOfferCategory
import com.fenbenix.chevron.utils.compose.textfield.TextFieldState
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.chevron.utils.formatDate
import com.fenbenix.chevron.utils.isAdult
import com.fenbenix.chevron.utils.isValidBirthDate
import com.fenbenix.chevron.utils.parseDate
import com.fenbenix.core.base.BaseFenbenixPhoneViewModel
import com.fenbenix.utils.EncryptionUtils
import com.fenbenix.utils.StringFormatter
import com.fenbenix.utils.extensions.formatPhone
import com.fenbenix.utils.extensions.isValidEmail
import com.fenbenix.utils.extensions.nonDigitRegex

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MyAccountViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val authApi: AuthApi,
    private val offersRepository: OffersRepository

) : BaseChevronViewModel(localUserHelper) {

    private val _firstNameState = MutableStateFlow(TextFieldState())
    val firstNameFlow = _firstNameState.asStateFlow()

    private val _lastNameState = MutableStateFlow(TextFieldState())
    val lastNameFlow = _lastNameState.asStateFlow()

    private val _emailState = MutableStateFlow(TextFieldState())
    val emailFlow = _emailState.asStateFlow()

    // The phone number is shown but not editable here
    private val _phoneState = MutableStateFlow(TextFieldState(isEnabled = false, label = R.string.phone_number, suffixIcon = R.drawable.ic_phone))
    val phoneFlow = _phoneState.asStateFlow()

    private val _zipState = MutableStateFlow(TextFieldState())
    val zipFlow = _zipState.asStateFlow()

    private val _birthDateState = MutableStateFlow(TextFieldState())
    val birthDateFlow = _birthDateState.asStateFlow()

    /**
     * Written only by `updateHasChanges`: true when at least one field differs from `currentUser`
     * and passes its silent validation.
     */
    private val _hasChangesState = MutableStateFlow(false)
    val hasChangesFlow = _hasChangesState.asStateFlow()

    /**
     * Example: a user with zip "" or no birth date makes this true.
     */
    private val _dobRequiredState = MutableStateFlow(false)
    val dobRequiredFlow = _dobRequiredState.asStateFlow()

    private val _submitResultState = MutableStateFlow<Any?>(null)
    val submitResultFlow = _submitResultState.asStateFlow()

    /**
     * Pre-save snapshot of the user, set by `update()`. The save path reads it for the analytics
     * comparison but does not refresh it. While it is null, `updateHasChanges` reports no changes.
     */
    var currentUser: User? = null
    override fun getScreenName(): String = "home"

    override fun getScreenCategory(): String = "myProfile"

    init {
        update()
    }

    fun update() {
        launchMain {
            // When no user can be decrypted, the helper's profile update is requested and the
            // fields keep their previous contents.
            currentUser = localUserHelper.getDecryptedCurrentUser()

            currentUser?.let { user ->
                _firstNameState.update { it.copy(text = user.firstName) }
                _lastNameState.update { it.copy(text = user.lastName) }
                _phoneState.update { it.copy(text = user.phone.formatPhone()) }
                _emailState.update { it.copy(text = user.email) }
                _zipState.update { it.copy(text = user.zip) }
                _birthDateState.update { it.copy(text = formatDate(user.birthDate)) }
                _dobRequiredState.value = user.zip.isEmpty() || user.birthDate == null
            } ?: run {
                localUserHelper.updateProfile()
            }
        }
    }

    fun saveProfile() {
        // `&&` short-circuits, so only the first failing field gets its error shown and later
        // validators do not run. The `isLoading` check also blocks a second save while one is in
        // flight.
        if (!isLoading.value && validateFirstName(true) && validateLastName(true) && validateEmail(true)
            && validateZip(true) && validateBirthDate(true)
        ) {
            isLoading.value = true
            requestKeyboard(BaseFenbenixPhoneViewModel.KeyboardState.HIDE)
            // Runs in the helper's `appScope` rather than through `launchMain`.
            localUserHelper.appScope.launch {
                try {
                    // The displayed date text is parsed; the `dob != null` check below treats the
                    // result as possibly null.
                    val dob = parseDate(birthDateFlow.value.text)
                    val profile = authApi.updateProfile(
                        firstName = firstNameFlow.value.text,
                        lastName = lastNameFlow.value.text,
                        email = emailFlow.value.text,
                        zipCode = zipFlow.value.text,
                        birthDate = dob
                    )
                    // Values come from the server response, not the fields. Names and email are
                    // stored encrypted, while zip (null becomes "") and birth date are stored as
                    // is.
                    localUserHelper.objectBox.getCurrentUserEncrypted()?.let { user ->
                        user.firstName = EncryptionUtils.encrypt(profile.firstName)
                        user.lastName = EncryptionUtils.encrypt(profile.lastName)
                        user.email = EncryptionUtils.encrypt(profile.email)
                        user.zip = profile.zipCode ?: ""
                        user.birthDate = profile.birthDate
                        localUserHelper.saveUser(user)
                    }
                    localUserHelper.updateProfile()

                    // The birthday offer is passed only when the save fills a zip or birth date
                    // that the snapshot lacked. Example: snapshot zip "" and field "90210" passes
                    // the offer; snapshot zip "90210" and field "10001" passes null.
                    val offer = offersRepository.data().offers.find { it.category == RewardOfferCategory.BirthdayCampaign }
                    localUserHelper.analyticsHelper.trackProfileUpdated(
                        offer = offer.takeIf {
                            currentUser?.zip.isNullOrEmpty() && zipFlow.value.text.isNotBlank()
                                    || currentUser?.birthDate == null && dob != null
                        },
                        profileDob = currentUser?.birthDate != dob,
                        profileZip = currentUser?.zip != zipFlow.value.text
                    )
                    isLoading.value = false
                } catch (e: FenbenixException) {
                    // Error code 5001 is shown under the email field, using the server message if
                    // present. Any other error goes to `handleException` with a retry that calls
                    // `saveProfile` again.
                    isLoading.value = false
                    // 5001: the e-mail is already in use
                    e.errors.find { it.code == 5001 }?.let { error ->
                        _emailState.update { it.copy(error = error.msg ?: StringFormatter(R.string.email_already_exists)) }
                    } ?: run {
                        handleException(e) { saveProfile() }
                    }
                }
            }
        }
    }

    /**
     * Uses validators with `showError` false, so a field counts as changed only when it differs
     * from the snapshot and is also valid. Nothing is shown to the user here.
     */
    fun updateHasChanges() {
        currentUser?.let { user ->
            val hasNameChanges =
                (firstNameFlow.value.text != user.firstName && validateFirstName(false))
                        || (lastNameFlow.value.text != user.lastName && validateLastName(false))
            val hasEmailChanges = emailFlow.value.text != user.email && validateEmail(false)
            // For the birth date, the field's digits alone are compared with
            // `formatDate(user.birthDate)`.
            val hasAdditionalChanges = nonDigitRegex.replace(birthDateFlow.value.text, "") !=
                 formatDate(user.birthDate) && validateBirthDate(false)
                    || zipFlow.value.text != user.zip && validateZip(false)
            _hasChangesState.value = hasNameChanges || hasEmailChanges || hasAdditionalChanges
        } ?: run { _hasChangesState.value = false }
    }

    /** Typed text replaces the field's text and clears its error. */
    internal fun onFieldChanged(interaction: MyAccountInteraction) {
        // Focus events validate a field only when it loses focus. An unhandled interaction returns
        // early and skips the changes recompute.
        when (interaction) {
            is MyAccountInteraction.FirstNameChanged -> _firstNameState.update { it.copy(text = interaction.value, error = null) }
            is MyAccountInteraction.LastNameChanged -> _lastNameState.update { it.copy(text = interaction.value, error = null) }
            is MyAccountInteraction.EmailChanged -> _emailState.update { it.copy(text = interaction.value, error = null) }
            is MyAccountInteraction.ZipChanged -> _zipState.update { it.copy(text = interaction.value, error = null) }
            is MyAccountInteraction.DobChanged -> _birthDateState.update { it.copy(text = interaction.value, error = null) }
            // Leaving a field shows its error, if any.
            is MyAccountInteraction.EmailFocusChanged -> if (!interaction.focused) validateEmail(true)
            is MyAccountInteraction.ZipFocusChanged -> if (!interaction.focused) validateZip(true)
            is MyAccountInteraction.DobFocusChanged -> if (!interaction.focused) validateBirthDate(true)
            else -> return
        }
        // Runs after every handled event, so the changes flag follows each keystroke.
        updateHasChanges()
    }

    fun validateFirstName(showError: Boolean): Boolean {
        // Whitespace-only names count as blank and fail.
        return if (firstNameFlow.value.text.isBlank()) {
            if (showError) {
                _firstNameState.update {
                    it.copy(
                        error = StringFormatter(
                            R.string.first_name_can_not_be_blank
                        )
                    )
                }
            }
            false
        } else true
    }

    fun validateLastName(showError: Boolean): Boolean {
        return if (lastNameFlow.value.text.isBlank()) {
            if (showError) {
                _lastNameState.update {
                    it.copy(
                        error = StringFormatter(
                            R.string.last_name_can_not_be_blank
                        )
                    )
                }
            }
            false
        } else true
    }

    /**
     * An empty zip is allowed. Otherwise, after stripping non-digits, exactly five digits must
     * remain. Example: "12-345" becomes "12345" and passes; "1234" fails; "   " is not empty but
     * strips to "" and fails.
     */
    fun validateZip(showError: Boolean): Boolean {
        return if (zipFlow.value.text.isNotEmpty()) {
            val zipText = zipFlow.value.text
            val digitsOnlyText = nonDigitRegex.replace(zipText, "")
            if (zipText.isBlank() || digitsOnlyText.length != 5) {
                if (showError) _zipState.update {
                    it.copy(
                        error = StringFormatter(
                            R.string.zip_must_be_five_digit
                        )
                    )
                }
                false
            } else true
        } else true
    }

    fun validateBirthDate(showError: Boolean): Boolean {
        // Separators are stripped first, so the adult and validity checks see digits only. An
        // empty result passes, which leaves the birth date optional.
        val digitsOnlyText = nonDigitRegex.replace(birthDateFlow.value.text, "")
        // The age check runs first. `isAdult` returning null is not `false`, so such input falls
        // through to the date-validity check.
        return if (digitsOnlyText.isNotEmpty() && isAdult(digitsOnlyText) == false) {
            if (showError) {
                _birthDateState.update { it.copy(error = StringFormatter(R.string.dob_is_not_adult)) }
            }
            false
        } else if (digitsOnlyText.isNotEmpty() && !isValidBirthDate(digitsOnlyText)) {
            if (showError) {
                _birthDateState.update { it.copy(error = StringFormatter(R.string.invalid_date)) }
            }
            false
        } else true
    }

    fun validateEmail(showError: Boolean): Boolean {
        // Any text that fails `isValidEmail` is rejected. Unlike zip and birth date, there is no
        // pass for empty input.
        return if (!emailFlow.value.text.isValidEmail()) {
            if (showError) _emailState.update { it.copy(error = StringFormatter(R.string.email_error)) }
            false
        } else true
    }
}

/*
 * Backs a profile edit screen. At construction it copies the stored user into bindable fields, or
 * signs out if there is none. Each edit to an editable field clears that field's error and
 * recomputes hasChanges against the `user` snapshot. saveProfile validates the fields, sends them
 * through authApi on localUserHelper.scope, writes the decrypted result back to the stored user
 * and publishes it through saveResult. It then reports analytics by comparing the new values with
 * the pre-save snapshot, while mutableInProgress blocks a second save during the request.
 */
package com.fenbenix.chevron.feature.home.account

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.User
import com.fenbenix.chevron.type.RewardOfferCategory
import com.fenbenix.chevron.utils.birthDateFormatter
import com.fenbenix.chevron.utils.isAdult
import com.fenbenix.chevron.utils.isValidDate
import com.fenbenix.chevron.utils.parseBirthDate
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.base.BaseFenbenixPhoneViewModel
import com.fenbenix.utils.EncryptionUtils
import com.fenbenix.utils.binding.StringFormatter
import com.fenbenix.utils.extensions.NON_DIGITS
import com.fenbenix.utils.extensions.formatIntlPhone
import com.fenbenix.utils.extensions.isValidEmailAddress

import kotlinx.coroutines.launch

class MyAccountViewModel(
    localUserHelper: LocalUserHelper,
    private val authApi: AuthApi,
    private val offersRepository: OffersRepository
) : BaseChevronViewModel(localUserHelper) {

    /**
     * Baseline for change detection and analytics; saveProfile reads it but does not reassign it,
     * so analytics compare against the values loaded at construction.
     */
    var user: User? = null

    override fun getScreenName(): String = "home"
    override fun getAnalyticsName(): String = "myProfile"

    val firstName = ObservableField<String>("")
    val firstNameError = ObservableInt(0)
    /**
     * A null value is ignored; any other change clears this field's error and recomputes
     * hasChanges. The same pattern repeats for last name, email, zip and birth date.
     */
    init {
        firstName.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (firstName.get() != null) {
                    firstNameError.clear()
                    computeHasChanges()
                }
            }
        })
    }

    val lastName = ObservableField<String>("")
    val lastNameError = ObservableInt(0)
    init {
        lastName.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (lastName.get() != null) {
                    lastNameError.clear()
                    computeHasChanges()
                }
            }
        })
    }

    val email = ObservableField<String>("")
    val emailError = ObservableField<StringFormatter?>()
    init {
        email.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (email.get() != null) {
                    emailError.set(null)
                    computeHasChanges()
                }
            }
        })
    }

    /**
     * Display only: it has no change callback and saveProfile does not send it.
     */
    val phone = ObservableField("")

    val zip = ObservableField<String>("")
    val zipError = ObservableInt(0)

    init {
        zip.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (zip.get() != null) {
                    zipError.clear()
                    computeHasChanges()
                }
            }
        })
    }

    val birthDate = ObservableField<String>("")
    val birthDateError = ObservableInt(0)
    init {
        birthDate.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {

            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (birthDate.get() != null) {
                    birthDateError.clear()
                    computeHasChanges()
                }
            }
        })
    }

    /**
     * True only while some field differs from `user` and also passes its silent validation.
     */
    val hasChanges = ObservableBoolean(false)
    /**
     * Set when the stored user has an empty zip or no birth date.
     */
    val needsDetails = ObservableBoolean(false)

    private val mutableSaveResult = MutableLiveData<User?>()
    val saveResult: LiveData<User?> = mutableSaveResult

    /**
     * This block must stay below hasChanges, because each set() below fires the callbacks above
     * and computeHasChanges writes hasChanges. `user` is assigned first, so those calls compare
     * against it.
     */
    init {
        withUser {
            user = localUserHelper.getUser()
            // A local copy allows smart casting of the mutable property.
            val user = user
            if (user != null) {
                firstName.set(user.firstName)
                lastName.set(user.lastName)
                phone.set(user.phone.formatIntlPhone())
                email.set(user.email)
                zip.set(user.zip)
                birthDate.set(user.birthDate?.let {
                    birthDateFormatter.value.format(it)
                } ?: "")
                needsDetails.set(user.zip.isEmpty() || user.birthDate == null)
            } else {
                signOut()
            }
        }
    }

    /**
     * Since && binds tighter than ||, each term is "differs and acceptable". Renaming first name
     * "Anne" to "Ann" counts, but clearing it to "" does not. The birth date is compared as digits
     * only against the formatted stored date. Validators get false so no error appears while
     * typing.
     */
    private fun computeHasChanges() {
        val user = user
        hasChanges.set(
            user != null && (
                firstName.get().let {
                    it != user.firstName && !it.isNullOrBlank()
                }
                    || lastName.get().let {
                    it != user.lastName && !it.isNullOrBlank()
                }
                    || email.get() != user.email && validateEmail(false)
                    || (birthDate.get()?.replace(NON_DIGITS, "") ?: "") != (user.birthDate?.let {
                    birthDateFormatter.value.format(it)
                } ?: "") && validateBirthDate(false)
                    || zip.get() != user.zip && validateZip(false)
                )
        )
    }

    fun saveProfile() {
        // Repeated calls are ignored while a save is in flight.
        if (!mutableInProgress.value) {
            if (firstName.get().isNullOrBlank()) {
                firstNameError.set(R.string.first_name_can_not_be_blank)
                return
            } else if (lastName.get().isNullOrBlank()) {
                lastNameError.set(R.string.last_name_can_not_be_blank)
                return
            }
            // Checks short-circuit in the order email, zip, birth date, so only the first failure
            // shows its error.
            if (!validateEmail(true) || !validateZip(true) || !validateBirthDate(true)) return
            mutableInProgress.value = true
            setKeyboardState(BaseFenbenixPhoneViewModel.KeyboardState.HIDE)
            localUserHelper.scope.launch {
                try {
                    // Parsed once and reused for the request and for both analytics comparisons
                    // below.
                    val parseBirthDate = birthDate.get().parseBirthDate()
                    val updatedProfile = authApi.updateProfile(
                        firstName.get() ?: "",
                        lastName.get() ?: "",
                        email.get() ?: "",
                        zip.get(),
                        parseBirthDate
                    )
                    // Names and email come back encrypted and are decrypted before storing; a null
                    // zip is stored as "". If the DAO has no user, nothing is written and
                    // saveResult gets whatever getUser returns.
                    localUserHelper.run {
                        val currentUser = userDao.getUser()
                        if (currentUser != null) {
                            currentUser.firstName = EncryptionUtils.decrypt(updatedProfile.firstName)
                            currentUser.lastName = EncryptionUtils.decrypt(updatedProfile.lastName)
                            currentUser.email = EncryptionUtils.decrypt(updatedProfile.email)
                            currentUser.zip = updatedProfile.zip ?: ""
                            currentUser.birthDate = updatedProfile.birthDate
                            setUser(currentUser)
                        }
                    }
                    mutableSaveResult.postValue(localUserHelper.getUser())
                    mutableInProgress.value = false
                    // null when there is no BirthdayCampaign offer or the condition fails. For
                    // example, a stored zip of "" and a new zip "12345" passes the offer even if
                    // the birth date is unchanged.
                    val offer = offersRepository.data().offers.find {
                        it.category == RewardOfferCategory.BirthdayCampaign
                    }.takeIf {
                        // The birthday promo is reported only when a zip or a birth date is added for the first time
                        ((user?.zip.isNullOrEmpty() && !zip.get().isNullOrBlank())
                            || (user?.birthDate == null && parseBirthDate != null))
                    }
                    // Both flags use the pre-save snapshot, not the just-saved user.
                    val birthDateChanged = user?.birthDate != parseBirthDate
                    val zipChanged = user?.zip != zip.get()
                    localUserHelper.analyticsHelper.trackProfileSaved(
                        birthDateChanged,
                        zipChanged,
                        offer
                    )
                } catch (error: FenbenixException) {
                    // The flag is reset first so the retry inside handleApiError is not blocked by
                    // the guard.
                    mutableInProgress.value = false
                    // 5001: the e-mail is already in use
                    error.errors.find {
                        it.code == 5001
                    }?.let {
                        // The server's message is preferred; the return skips the generic handler
                        // for this error.
                        emailError.set(it.msg ?: StringFormatter(R.string.email_already_exists))
                        return@launch
                    }
                    // Other errors go to the shared handler, which receives saveProfile as its
                    // retry action.
                    handleApiError(error) { saveProfile() }
                }
            }
        }
    }

    /**
     * A failure sets emailError only when showError is true; success never clears it, since the
     * email callback does that on edit.
     */
    fun validateEmail(showError: Boolean = true): Boolean {
        return email.get().isValidEmailAddress().also {
            if (!it && showError) {
                emailError.set(StringFormatter(R.string.email_error, emptyList(), false))
            }
        }
    }

    /**
     * The zip is optional, so null or empty passes. "12345" and "12-345" both pass, because only
     * the five digits are counted. "1234" and "   " fail.
     */
    fun validateZip(showError: Boolean = true): Boolean {
        val zip = zip.get()
        if (!zip.isNullOrEmpty() && (zip.isBlank() || zip.replace(NON_DIGITS, "").length != 5)) {
            if (showError) {
                zipError.set(R.string.zip_must_be_five_digit)
            }
            return false
        }
        return true
    }

    /**
     * Only the digits are checked, and empty passes. The adult check runs before the validity
     * check. Because it tests `== false`, a null result from isAdult falls through to isValidDate.
     */
    fun validateBirthDate(showError: Boolean = true): Boolean {
        val date = birthDate.get()?.replace(NON_DIGITS, "") ?: ""
        if (date.isNotEmpty() && date.isAdult() == false) {
            if (showError) {
                birthDateError.set(R.string.dob_is_not_adult)
            }
            return false
        } else if (date.isNotEmpty() && !date.isValidDate()) {
            if (showError) {
                birthDateError.set(R.string.invalid_date)
            }
            return false
        }
        return true
    }
}

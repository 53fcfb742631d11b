/*
 * Turns profile-form events into updates of the view model's state flows held by
 * CompleteProfileActivity. Text edits store the new value, clear that field's error and call
 * validateForm. Focus changes validate the email and birth date only when the field loses focus.
 * Submit marks every failing field, revalidates, and sends the request only when _canSubmit ends
 * up true.
 */
package com.fenbenix.chevron.feature.register.profile

import com.chevron.extramile.R
import com.fenbenix.core.base.BaseFenbenixPhoneViewModel
import com.fenbenix.utils.StringFormatter
import com.fenbenix.utils.extensions.isValidEmail
import com.fenbenix.utils.extensions.stripDisallowedChars
import kotlinx.coroutines.flow.update

// Shared callback: indices 0-7 wrap a field event and pass it to the callback held in target;
// any other index handles an interaction for the CompleteProfileActivity held in target.
class CompleteProfileInteractionHandler(@JvmField val target: Any?, @JvmField val index: Int) : Function1<Any?, Unit> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(input: Any?) {
    // index is fixed when the handler is built, and the casts of target and input assume a
    // matching pairing, so a mismatched pair throws ClassCastException.
    when (index) {
      0 ->
        (target as (CompleteProfileInteraction) -> Unit).invoke(CompleteProfileInteraction.FirstNameChanged(input as String))
      1 ->
        (target as (CompleteProfileInteraction) -> Unit).invoke(CompleteProfileInteraction.LastNameChanged(input as String))
      2 ->
        (target as (CompleteProfileInteraction) -> Unit).invoke(CompleteProfileInteraction.EmailFocusChanged(input as Boolean))
      3 ->
        (target as (CompleteProfileInteraction) -> Unit).invoke(CompleteProfileInteraction.EmailChanged(input as String))
      4 ->
        (target as (CompleteProfileInteraction) -> Unit).invoke(CompleteProfileInteraction.DobFocusChanged(input as Boolean))
      5 ->
        (target as (CompleteProfileInteraction) -> Unit).invoke(CompleteProfileInteraction.DobChanged(input as String))
      6 ->
        (target as (CompleteProfileInteraction) -> Unit).invoke(CompleteProfileInteraction.ReferralCodeChanged(input as String))
      7 ->
        (target as (CompleteProfileInteraction) -> Unit).invoke(CompleteProfileInteraction.CompleteProfileClicked(input as String))
      else -> {
        // Any index outside 0 to 7, including a negative one, ends up here.
        val activity = target as CompleteProfileActivity
        val interaction = input as CompleteProfileInteraction
        when (interaction) {
          CompleteProfileInteraction.BackSelected -> activity.viewModel.onBackPressed()
          is CompleteProfileInteraction.FirstNameChanged -> {
            val viewModel = activity.viewModel
            val value = interaction.value
            // Clearing the error on each keystroke hides a stale message while the user types, and
            // validateForm then recomputes the form state from the updated value.
            viewModel._firstName.update { it.copy(text = value.stripDisallowedChars(), error = null) }
            viewModel.validateForm()
          }
          is CompleteProfileInteraction.FirstNameFocusChanged -> {
          }
          is CompleteProfileInteraction.LastNameChanged -> {
            val viewModel = activity.viewModel
            val value = interaction.value
            viewModel._lastName.update { it.copy(text = value.stripDisallowedChars(), error = null) }
            viewModel.validateForm()
          }
          is CompleteProfileInteraction.LastNameFocusChanged -> {
          }
          // This form has no zip field.
          is CompleteProfileInteraction.ZipChanged, is CompleteProfileInteraction.ZipFocusChanged -> {
          }
          is CompleteProfileInteraction.EmailChanged -> {
            val viewModel = activity.viewModel
            val value = interaction.value
            // The email is cut to its first 100 characters, so a 120-character paste keeps only
            // 100, and it is not stripped the way the names are.
            viewModel._email.update { it.copy(text = value.take(100), error = null) }
            viewModel.validateForm()
          }
          is CompleteProfileInteraction.EmailFocusChanged -> {
            val viewModel = activity.viewModel
            val focused = interaction.focused
            val emailState = viewModel._email
            // Gaining focus always clears the error, while losing focus with empty text leaves any
            // existing error unchanged.
            if (focused) {
              emailState.update { it.copy(error = null) }
            } else if (emailState.value.text.length > 0) {
              // Validate only once the field loses focus with some text in it
              if (emailState.value.text.isValidEmail()) {
                emailState.update { it.copy(error = null) }
              } else {
                emailState.update { it.copy(error = StringFormatter(R.string.invalid_email)) }
              }
            }
          }
          is CompleteProfileInteraction.DobChanged -> {
            val viewModel = activity.viewModel
            val value = interaction.value
            // The birth date is stored as typed, without the character stripping applied to the
            // names.
            viewModel._birthDate.update { it.copy(text = value, error = null) }
            viewModel.validateForm()
          }
          is CompleteProfileInteraction.DobFocusChanged -> {
            val viewModel = activity.viewModel
            if (interaction.focused) {
              viewModel._birthDate.update { it.copy(error = null) }
            } else {
              // On blur, validation is delegated to isBirthDateValid, called with true.
              viewModel.isBirthDateValid(true)
            }
          }
          is CompleteProfileInteraction.ReferralCodeChanged -> {
            activity.viewModel.setReferralCode(interaction.value)
          }
          CompleteProfileInteraction.AgreementChecked -> {
            val optInState = activity.viewModel._optIn
            // The event carries no checked value, so the state is toggled and two events in a row
            // return it to its starting value.
            optInState.value = !optInState.value
          }
          is CompleteProfileInteraction.CompleteProfileClicked -> {
            val cta = interaction.cta
            activity.viewModel.run {
              // The checks are independent ifs, so one click can flag the first name, last name
              // and email together rather than stopping at the first failure.
              if (_firstName.value.text.isBlank())
                _firstName.update { it.copy(error = StringFormatter(R.string.first_name_can_not_be_blank)) }
              if (_lastName.value.text.isBlank())
                _lastName.update { it.copy(error = StringFormatter(R.string.last_name_can_not_be_blank)) }
              if (!_email.value.text.isValidEmail())
                _email.update { it.copy(error = StringFormatter(R.string.invalid_email)) }
              isBirthDateValid(true)
              validateForm()
              // _canSubmit is read only after validateForm, so it reflects the errors just
              // set.
              if (_canSubmit.value) {
                // Loading is shown and the keyboard is hidden before completeProfile starts.
                isLoading.value = true
                requestKeyboard(BaseFenbenixPhoneViewModel.KeyboardState.HIDE)
                completeProfile()
              }
            }
            // The click is tracked whether or not the form was submitted.
            activity.trackClick(cta)
          }
        }
      }
    }
  }
}

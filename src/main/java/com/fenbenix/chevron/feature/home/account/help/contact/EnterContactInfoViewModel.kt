/*
 * Holds the contact value being typed, validates it on submit and reports a valid value through a
 * one-shot events flow. Setting channel picks the validation rule and error text, and also
 * prefills identifier from the current user. Every change to identifier clears the error and
 * enables submit when the text is not blank; a failed submit disables submit and shows the
 * channel's error string until the next edit.
 */
package com.fenbenix.chevron.feature.home.account.help.contact

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.home.account.help.contact.ContactChannel.EMAIL
import com.fenbenix.chevron.feature.home.account.help.contact.ContactChannel.PHONE
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.EncryptionUtils
import com.fenbenix.utils.extensions.isValidEmail
import com.fenbenix.utils.extensions.isValidPhone
import com.fenbenix.utils.extensions.phoneRegex
import kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Enter phone or email address for the user to ask a question or provide feedback.
 */
class EnterContactInfoViewModel(
  localUserHelper: LocalUserHelper
) : BaseChevronViewModel(localUserHelper) {

  /**
   * With no replay and one extra slot using DROP_OLDEST, tryEmit never fails, but a value emitted
   * while nothing is collecting is lost.
   */
  private val eventSource: MutableSharedFlow<Event<String>> = MutableSharedFlow(
    replay = 0, extraBufferCapacity = 1, onBufferOverflow = DROP_OLDEST
  )

  val events = eventSource.asSharedFlow()

  // Email address or phone number entered by the user.
  val identifier = ObservableField("")
  val errorRes = ObservableInt(R.string.empty)
  val submitEnabled = ObservableBoolean(false)

  // Setting the channel prefills the identifier from the stored user.
  var channel = EMAIL
    set(value) {
      field = value
      launchTask {

        val user = localUserHelper.userRepository.getCurrentUser()
        // If no current user is found, identifier keeps its current text.
        if (user != null) {
          identifier.set(
            when (value) {
              PHONE -> user.phone
              EMAIL -> user.email
            }
          )
        }
      }
    }

  override fun getScreenName() = "feedback"

  override fun getEventName() = when (channel) {
    EMAIL -> "enterEmail"
    PHONE -> "enterPhone"
  }

  init {
    identifier.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        identifier.get()?.let {
          errorRes.set(R.string.empty)
          submitEnabled.set(it.isNotBlank())
        }
      }
    })
  }

  fun submit() {
    identifier.get()?.let {
      when (channel) {
        EMAIL -> it.isValidEmail()
        // Characters matching phoneRegex are removed and only the last 10 remaining characters are
        // validated, so a stripped value of 12 characters is judged by its final 10.
        PHONE -> it.replace(phoneRegex, "").takeLast(10).isValidPhone()
      }.let { isValid ->
        if (isValid) {
          eventSource.tryEmit(Event(it))
        } else {
          submitEnabled.set(false)
          errorRes.set(
            when (channel) {
              EMAIL -> R.string.email_error
              PHONE -> R.string.phone_error
            }
          )
        }
      }
    }
  }
}

/*
 * Runs the contact-entry screen by keeping one EnterContactInfoState in a state flow that the UI
 * observes. It changes that state on channel switches and text edits, and checks the text when
 * submit is requested. A valid identifier is emitted once on a separate event flow; an invalid one
 * sets the error and disables submit instead. setChannel fills the identifier from the current
 * decrypted user record, so the channel should be set before the user starts typing or their text
 * is replaced.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.enter

import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.extensions.isValidEmail
import com.fenbenix.utils.extensions.isValidPhone
import com.fenbenix.utils.extensions.disallowedCharsRegex
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EnterContactInfoViewModel @Inject constructor(
    localUserHelper: LocalUserHelper
) : BaseChevronViewModel(localUserHelper) {

    private val state = MutableStateFlow(
        EnterContactInfoState(
            channel = ContactChannel.Email,
            identifier = "",
            showError = false,
            isSubmitEnabled = false
        )
    )

    val uiState = state.asStateFlow()

    /**
     * Holds one undelivered event and drops the older one on overflow, so tryEmit never fails;
     * with no collector, an emitted value is not kept for later.
     */
    private val internalEvents = MutableSharedFlow<Event<String>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val submitEvents = internalEvents.asSharedFlow()

    override fun getScreenName(): String = "feedback"

    /**
     * Read at call time, so the category follows whichever channel is current.
     */
    override fun getScreenCategory(): String = when {
        uiState.value.channel == ContactChannel.Email -> "enterEmail"
        else -> "enterPhone"
    }

    fun setChannel(channel: ContactChannel) {
        viewModelScope.launch {
            state.update { old ->
                val user = localUserHelper.objectBox.getCurrentUserDecrypted()
                // No user or no stored value gives an empty identifier, replacing typed text;
                // the error clears and submit stays off for a blank identifier.
                val newIdentifier = user?.let {
                    when(channel) {
                        ContactChannel.Email -> it.email
                        ContactChannel.Phone -> it.phone
                    }
                }.orEmpty()
                old.copy(channel = channel, identifier = newIdentifier, showError = false, isSubmitEnabled = newIdentifier.isNotBlank())
            }
        }
    }

    fun onInteract(interaction: EnterContactInfoInteractions) {
        when (interaction) {
            // Any edit clears the error; submit stays off for blank text.
            is EnterContactInfoInteractions.IdentifierChanged -> state.update { old ->
                old.copy(identifier = interaction.identifier, showError = false, isSubmitEnabled = interaction.identifier.isNotBlank())
            }
            is EnterContactInfoInteractions.Submit -> submit()
            // The activity closes itself on back.
            EnterContactInfoInteractions.Back -> Unit
        }
    }

    private fun submit() {
        val current = state.value
        // The email channel checks the text as typed. The phone channel first removes text matched
        // by disallowedCharsRegex; for example, if that leaves "15551234567", only "5551234567" is
        // checked.
        val isValid = when (current.channel) {
            ContactChannel.Email -> current.identifier.isValidEmail()
            // Only the last 10 digits are validated, so a leading country code is ignored.
            ContactChannel.Phone -> disallowedCharsRegex.replace(current.identifier, "").takeLast(10).isValidPhone()
        }
        if (isValid) {
            internalEvents.tryEmit(Event(current.identifier))
        } else {
            // A failed check leaves the identifier untouched; the next edit clears the error and
            // re-enables submit.
            state.update { it.copy(showError = true, isSubmitEnabled = false) }
        }
    }
}

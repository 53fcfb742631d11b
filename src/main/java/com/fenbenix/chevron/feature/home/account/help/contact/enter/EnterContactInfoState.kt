/*
 * Holds the contact-entry screen's input and derives every channel-dependent display value from
 * it. The email channel picks the email texts, icon, keyboard and autofill type with no mask, and
 * the other channel picks the phone ones plus a digit mask. The derived values are plain
 * properties computed when an instance is built, so each copy() made by the view model recomputes
 * them.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.enter

import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import com.chevron.extramile.R
import com.fenbenix.chevron.common.phoneNumberLength
import com.fenbenix.chevron.utils.compose.textfield.transformation.MaskVisualTransformation

data class EnterContactInfoState(
    val channel: ContactChannel = ContactChannel.Email,
    val identifier: String = "",
    val showError: Boolean = false,
    val isSubmitEnabled: Boolean = false
) {
    /**
     * Null while no error is shown; otherwise the channel decides which message appears.
     */
    val errorRes = if (showError) {
        if (channel == ContactChannel.Email) R.string.email_error else R.string.phone_error
    } else null
    val titleRes = if (channel == ContactChannel.Email) R.string.enter_email_title else R.string.enter_phone_title
    val descriptionRes = if (channel == ContactChannel.Email) R.string.contact_by_email else R.string.contact_by_phone
    val labelRes = if (channel == ContactChannel.Email) R.string.email_address else R.string.mobile_phone
    val iconRes = if (channel == ContactChannel.Email) R.drawable.ic_email else R.drawable.ic_phone
    val contentType = if (channel == ContactChannel.Email) ContentType.EmailAddress else ContentType.PhoneNumber
    val keyboardType = if (channel == ContactChannel.Email) KeyboardType.Email else KeyboardType.Phone
    val visualTransformation = if (channel == ContactChannel.Email) VisualTransformation.None else {
        // Mask is picked by the number of digits in the phone number
        val maskPattern = when(phoneNumberLength(identifier)) {
            // For example, a count of 11 selects the pattern with a one-digit prefix; counts
            // outside 10 to 12 fall back to the ten-digit pattern.
            10 -> "(###) ###-####"
            11 -> "# (###) ###-####"
            12 -> "## (###) ###-####"
            else -> "(###) ###-####"
        }
        MaskVisualTransformation(maskPattern)
    }

    companion object {
        val previewState = EnterContactInfoState(
            channel = ContactChannel.Email,
            identifier = "12345@456789.com",
            showError = false,
            isSubmitEnabled = false
        )
    }
}

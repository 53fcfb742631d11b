/*
 * Builds the callbacks a profile-completion form gives its fields: each factory takes one
 * onInteraction sink and returns a lambda that wraps a raw text or focus event in a
 * CompleteProfileInteraction, trimming some input first, so every field change reaches one
 * handler.
 */
package com.fenbenix.chevron.feature.register.profile

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import com.fenbenix.utils.extensions.digitFilterRegex

internal object CompleteProfileInteractionMapper {

    fun onFirstNameChanged(onInteraction: (CompleteProfileInteraction) -> Unit): (String) -> Unit =
        {
            onInteraction(
                CompleteProfileInteraction.FirstNameChanged(it)
            )
        }

    fun onLastNameChanged(onInteraction: (CompleteProfileInteraction) -> Unit): (String) -> Unit =
        {
            onInteraction(
                CompleteProfileInteraction.LastNameChanged(
                    it
                )
            )
        }

    /**
     * Input is cut to its first 100 characters before it is sent, so a longer paste reaches the
     * handler truncated, not rejected.
     */
    fun onEmailChanged(onInteraction: (CompleteProfileInteraction) -> Unit): (String) -> Unit =
        {
            onInteraction(
                CompleteProfileInteraction.EmailChanged(
                    it.take(100)
                )
            )
        }

    /**
     * Only the isFocused flag is forwarded, so the handler sees focus gained as true and lost as
     * false.
     */
    fun onEmailFocusChanged(onInteraction: (CompleteProfileInteraction) -> Unit): (FocusState) -> Unit =
        {
            onInteraction(
                CompleteProfileInteraction.EmailFocusChanged(
                    it.isFocused
                )
            )
        }

    /**
     * Text matched by digitFilterRegex is removed first, then at most 5 characters are kept, so
     * removed characters do not count toward the limit.
     */
    fun onZipChanged(onInteraction: (CompleteProfileInteraction) -> Unit): (String) -> Unit =
        {
            onInteraction(
                CompleteProfileInteraction.ZipChanged(
                    digitFilterRegex.replace(it, "")
                        .take(5)
                )
            )
        }

    fun onZipFocusChanged(onInteraction: (CompleteProfileInteraction) -> Unit): (FocusState) -> Unit =
        {
            onInteraction(
                CompleteProfileInteraction.ZipFocusChanged(
                    it.isFocused
                )
            )
        }

    /**
     * Same filter-then-truncate as the zip callback, with a limit of 8; empty input passes through
     * as an empty string.
     */
    fun onDobChanged(onInteraction: (CompleteProfileInteraction) -> Unit): (String) -> Unit =
        {
            onInteraction(
                CompleteProfileInteraction.DobChanged(
                    digitFilterRegex.replace(it, "")
                        .take(8)
                )
            )
        }

    /**
     * The string passed in is forwarded as is, with no filtering or length limit.
     */
    fun onCompleteProfileClicked(onInteraction: (CompleteProfileInteraction) -> Unit): (String) -> Unit =
        {
            onInteraction(
                CompleteProfileInteraction.CompleteProfileClicked(it)
            )
        }

    // Any keyboard action just drops the focus from the current field
    fun clearFocusKeyboardActions(focusManager: FocusManager): KeyboardActions =
        KeyboardActions {
            focusManager.clearFocus()
        }
}

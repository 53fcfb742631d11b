/*
 * Turns screen callbacks into StartWithPhoneScreenInteractions and handles them on the activity,
 * with [kind] fixed per instance to pick the path. Kinds 0 to 3 wrap a raw argument (typed text, a
 * keyboard action scope or a cta string) into an interaction and pass it to [target], a handler
 * lambda. Any other kind treats [target] as the StartWithPhoneActivity and [argument] as an
 * interaction. That activity path calls the view model, rewrites its screen state from the typed
 * text, tracks clicks and opens privacy settings.
 */
package com.fenbenix.chevron.feature.register.startwithphone

import androidx.compose.foundation.text.KeyboardActionScope

import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsActivity
import com.fenbenix.utils.extensions.phoneRegex

import kotlinx.coroutines.flow.update

// Callbacks of the start-with-phone screen; [kind] selects which one [target] receives.
class StartWithPhoneInteractionHandler(
    val target: Any,
    val kind: Int,
) :
    Function1<Any?, Any?> {
    override fun invoke(argument: Any?): Any? {
        // A target or argument of the wrong type for the kind fails its cast with
        // ClassCastException.
        return when (kind) {
            0 -> (target as (StartWithPhoneScreenInteractions) -> Unit)(StartWithPhoneScreenInteractions.PhoneNumberChanged((argument as String)))

            1 -> {
                // receiver of the KeyboardActions lambda, only checked
                argument as KeyboardActionScope
                (target as (StartWithPhoneScreenInteractions) -> Unit)(StartWithPhoneScreenInteractions.KeyboardActionDone)
            }

            // Same wrapping as kind 0, for a second text callback.
            2 -> (target as (StartWithPhoneScreenInteractions) -> Unit)(StartWithPhoneScreenInteractions.PhoneNumberChanged((argument as String)))

            // The String becomes the cta carried by Continue, which the activity path later passes
            // to trackClick.
            3 -> (target as (StartWithPhoneScreenInteractions) -> Unit)(
                StartWithPhoneScreenInteractions.Continue(
                    (argument as String)
                )
            )

            else -> (target as StartWithPhoneActivity).run {
                (argument as StartWithPhoneScreenInteractions).also { interaction ->
                    when (interaction) {
                        StartWithPhoneScreenInteractions.Back -> viewModel
                            .onBackPressed()

                        is StartWithPhoneScreenInteractions.PhoneNumberChanged -> {
                            val phoneNumber = interaction.phoneNumber
                            // The prefix tests below use this cleaned text, while the country-code
                            // check reads the raw input.
                            val digits = phoneNumber.replace(phoneRegex, "")
                            // a leading "+1", "+" or "1" takes room from the allowed length
                            val maxLength = if (digits.startsWith("+1")) {
                                // E.g. "+15551234567" gives 12 and "## (###) ###-####", and
                                // continueEnabled needs exactly 12 characters.
                                12
                            } else if (!digits.startsWith("+") && !digits.startsWith("1")) {
                                // With no leading "+" or "1", e.g. "5551234567" gives 10 and
                                // "(###) ###-####".
                                10
                            } else {
                                // E.g. "15551234567" gives 11 and "# (###) ###-####"; text
                                // starting with "+" but not "+1" also lands here.
                                11
                            }
                            // maxLength comes from the cleaned text's prefix, and that text is
                            // cut to it.
                            val number = digits.take(maxLength)
                            // "+" followed by anything but 1 is a country code other than +1
                            val hasOtherCountryCode = phoneNumber.length > 1 && phoneNumber.startsWith('+') &&
                                phoneNumber[1] != '1'
                            // Every field derived from the input is written in one state update,
                            // so pattern, error flag and button state match the stored number;
                            // e.g. raw "+44…" sets the error and keeps Continue disabled at any
                            // length.
                            viewModel._screenStateFlow.update {
                                viewModel._screenStateFlow.value.copy(
                                    phoneNumber = number,
                                    phoneNumberFormattingPattern = when (maxLength) {
                                        11 -> "# (###) ###-####"
                                        12 -> "## (###) ###-####"
                                        else -> "(###) ###-####"
                                    },
                                    isPhoneNumberError = hasOtherCountryCode,
                                    continueEnabled = number.length == maxLength && !hasOtherCountryCode
                                )
                            }
                        }

                        is StartWithPhoneScreenInteractions.Continue -> {
                            // The OTP request goes out before the click is tracked with the
                            // interaction's cta.
                            viewModel.onContinue()
                            trackClick(interaction.cta)
                        }

                        // The Done key continues only when the state already allows it and, unlike
                        // the Continue branch, tracks no click.
                        StartWithPhoneScreenInteractions.KeyboardActionDone -> if (viewModel.screenStateFlow.value.continueEnabled) {
                            viewModel.onContinue()
                        } else {
                            Unit
                        }

                        is StartWithPhoneScreenInteractions.PrivacySettings -> {
                            trackClick(interaction.cta)
                            // The click is tracked before the settings activity is opened.
                            navigateToActivity(PrivacySettingsActivity::class)
                        }
                    }
                }
                // Every activity-path interaction returns Unit, whatever its when branch produced.
                Unit
            }
        }
    }
}

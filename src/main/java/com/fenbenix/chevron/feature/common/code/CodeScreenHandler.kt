/*
 * Acts as one of three callbacks chosen by kind, casting owner to the type each branch needs. Kind
 * 0 registers the activity's SMS receiver for retrieved-SMS broadcasts. Kind 1 maps each
 * CodeInteraction onto view-model state and calls. Any other kind re-checks the stored code and
 * submits it at six characters.
 */
package com.fenbenix.chevron.feature.common.code

import android.content.IntentFilter

import androidx.core.content.ContextCompat

import com.chevron.extramile.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.utils.StringFormatter

// kind selects the callback: 0 registers the SMS receiver, 1 handles screen interactions, otherwise re-checks the entered code
class CodeScreenHandler(val owner: Any?, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                // Only null passes this cast, so registration takes no real argument.
                argument as Void?
                (owner as CodeActivity).run {
                    // Senders must hold SEND_PERMISSION to deliver here, and the receiver is
                    // exported so a broadcast from outside the app can arrive.
                    ContextCompat.registerReceiver(
                        this,
                        smsReceiver.value,
                        IntentFilter().apply {
                            addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
                        },
                        SmsRetriever.SEND_PERMISSION,
                        null,
                        ContextCompat.RECEIVER_EXPORTED
                    )
                }
            }
            1 -> {
                argument as CodeInteraction
                (owner as CodeActivity).apply {
                    when (argument) {
                        CodeInteraction.Back -> viewModel.sendBackPressed()
                        CodeInteraction.CheckClipboard -> viewModel.pasteOtpFromClipboard()
                        CodeInteraction.Submit -> viewModel.apply {
                            val currentOtp = _otp.value
                            // Exactly six characters submit; "12345" shows the length error;
                            // "1234567" shows the invalid-code message and clears the field.
                            if (currentOtp.length == 6) {
                                submitOtp(currentOtp)
                            } else if (currentOtp.length < 6) {
                                _message.value = StringFormatter(R.string.otp_code_length_error, arrayOf())
                            } else {
                                _message.value = StringFormatter(R.string.invalid_otp_code_4005_msg, arrayOf())
                                _otp.value = ""
                            }
                        }
                        is CodeInteraction.Changed -> viewModel._otp.value = argument.code
                        is CodeInteraction.Resend -> {
                            viewModel.resendCode()
                            // The click is tracked with the resend label after the new code is
                            // requested.
                            trackClick(argument.cta, CoreAnalytics.ClickType.IN_PAGE)
                        }
                    }
                }
            }
            else -> {
                argument as String
                (owner as CodeViewModel).run {
                    val currentOtp = _otp.value
                    // Leaving the message alone on an empty field keeps any earlier error visible.
                    if (currentOtp.isNotEmpty()) {
                        _message.value = StringFormatter("")
                    }

                    // Typing the sixth digit submits without pressing Submit.
                    if (currentOtp.length == 6) {
                        submitOtp(currentOtp)
                    }
                }
            }
        }
    }
}

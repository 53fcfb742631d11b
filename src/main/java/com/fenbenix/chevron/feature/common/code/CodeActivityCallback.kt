/*
 * CodeActivityCallback is one function object whose behaviour depends on the integer type fixed at
 * construction. Type 0 registers the activity's SMS receiver for SMS Retriever broadcasts. Type 1
 * routes a CodeInteraction to the activity's view model, and any other type reacts to a String
 * emission on a CodeViewModel. For types 0 and 1 the target must be a CodeActivity, and for any
 * other type a CodeViewModel; otherwise the casts throw ClassCastException. Every branch returns
 * Unit.
 */
package com.fenbenix.chevron.feature.common.code

import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.chevron.extramile.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.utils.binding.StringFormatter

class CodeActivityCallback(
    private val target: Any,
    private val type: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> {
                val v = p1 as Void?
                with(target as CodeActivity) {
                    // The receiver is registered with SmsRetriever.SEND_PERMISSION, so only
                    // senders holding that permission can deliver to it. It is exported because
                    // the retrieved-SMS broadcast comes from outside the app.
                    ContextCompat.registerReceiver(
                        this,
                        smsReceiver.value,
                        IntentFilter().apply { addAction(SmsRetriever.SMS_RETRIEVED_ACTION) },
                        SmsRetriever.SEND_PERMISSION,
                        null,
                        ContextCompat.RECEIVER_EXPORTED,
                    )
                }
                return Unit
            }

            1 -> {
                val data = p1 as CodeInteraction
                when (data) {
                    CodeInteraction.Back -> {
                        (target as CodeActivity).viewModel.onBack()
                    }

                    CodeInteraction.CheckClipboard -> {
                        (target as CodeActivity).viewModel.checkClipboard()
                    }

                    CodeInteraction.Submit -> {
                        val codeActivity = target as CodeActivity
                        with(codeActivity.viewModel) {
                            // Only a code of exactly six characters is submitted. For example,
                            // "12345" (length 5) shows the length error and keeps the typed text.
                            // "1234567" (length 7) shows the invalid-code message and also clears
                            // the field.
                            if (codeState.value.length == 6) {
                                submitCode(codeState.value)
                            } else if (codeState.value.length < 6) {
                                errorMessage.value =
                                    StringFormatter(R.string.otp_code_length_error)
                            } else {
                                errorMessage.value =
                                    StringFormatter(R.string.invalid_otp_code_4005_msg)

                                codeState.value = ""
                            }
                        }
                    }

                    is CodeInteraction.Changed -> {
                        (target as CodeActivity).viewModel.codeState.value = data.code
                    }

                    is CodeInteraction.Resend -> {
                        (target as CodeActivity).viewModel.resendCode()

                        (target as CodeActivity).trackClick(
                            data.cta,
                            CoreAnalytics.ClickType.IN_PAGE,
                        )
                    }
                }

                return Unit
            }

            else -> {
                val p = p1 as String

                with(target as CodeViewModel) {
                    // The current code state is checked, not the emitted value
                    val code = codeState.value
                    // Any non-empty code replaces the error message with an empty one, so typing
                    // after an error hides it.
                    if (code.isNotEmpty()) {
                        errorMessage.value = StringFormatter("")
                    }

                    // A code that reaches six characters is submitted at once, with no separate
                    // Submit interaction.
                    if (code.length == 6) {
                        submitCode(code)
                    }
                }
            }
        }

        return Unit
    }
}

/*
 * Drives a two-step phone sign-in on a car screen: the user enters a phone number to request a
 * one-time code, then enters that code to verify it and log in. All progress lives in four mutable
 * fields (step, phoneNumber, inputText, errorMessage), and every path that changes them calls
 * invalidate so onGetTemplate rebuilds the SignInTemplate from them. Submissions go through
 * submitInput, which checks the input locally and then hands off to requestOtp or verifyOtp. Those
 * two run their backend calls in launchInScope, and contentDirty marks a request in flight: while
 * it is true the template shows loading, Continue is hidden and new requests are ignored.
 */
package com.fenbenix.chevron.car.screens

import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.Header
import androidx.car.app.model.InputCallback
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.ParkedOnlyOnClickListener
import androidx.car.app.model.Template
import androidx.car.app.model.signin.InputSignInMethod
import androidx.car.app.model.signin.SignInTemplate
import androidx.car.app.versioning.CarAppApiLevels
import com.chevron.extramile.R
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.car.service.ChevronCarContext
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.type.Mode
import com.fenbenix.utils.extensions.NON_DIGITS
import com.fenbenix.utils.extensions.isValidPhone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A multi-step sign-in screen.
 * Step 1: Enter phone number, sends OTP.
 * Step 2: Enter OTP code, verifies and logs in.
 */
class SignInScreen(
    chevContext: ChevronCarContext
) : BaseChevronCarScreen(chevContext) {

    /**
     * PHONE asks for a number and CODE asks for the one-time code; the step decides the hint,
     * keyboard, instructions, validation and back behaviour.
     */
    enum class Step { PHONE, CODE }

    private var step = Step.PHONE
    /**
     * Holds the phone text exactly as submitted, set only after the code request succeeds;
     * verifyOtp reuses it and the CODE instructions show its last four characters.
     */
    private var phoneNumber = ""
    /**
     * Latest text from the input field, read by isSubmitEnabled and by the Continue action.
     */
    private var inputText = ""
    /**
     * An empty value means no error is shown; a non-empty value becomes the input's error message
     * on the next render.
     */
    private var errorMessage = ""

    init {
        carContext.onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back from PHONE closes the screen, while back from CODE returns to phone
                    // entry with all fields cleared, so a different number can be entered.
                    when (step) {
                        Step.PHONE -> finish()
                        Step.CODE -> {
                            step = Step.PHONE
                            phoneNumber = ""
                            inputText = ""
                            errorMessage = ""
                            invalidate()
                        }
                    }
                }
            }
        )
    }

    override fun getAnalyticsScreenCategory() = "enrollment"

    override fun getAnalyticsScreenName() = "signIn"

    override fun onGetTemplate(): Template {
        // SignInTemplate needs car API level 2, so older hosts get a message whose only action
        // closes the screen.
        if (carContext.carAppApiLevel < CarAppApiLevels.LEVEL_2) {
            val msg = getFormattedString(R.string.car_login_required_issue,"RoadRewards")
            return MessageTemplate.Builder(msg)
                .setHeader(Header.Builder()
                    .setStartHeaderAction(Action.BACK).build())
                .addAction(Action.Builder().setTitle(getString(R.string.got_it))
                    .setOnClickListener {
                        finish()
                    }.build())
                .build()
        }
        val inputCallback = object : InputCallback {
            override fun onInputSubmitted(text: String) {
                super.onInputSubmitted(text)
                submitInput(text)
            }
            override fun onInputTextChanged(text: String) {
                super.onInputTextChanged(text)
                inputText = text
                errorMessage = ""
                // The template is rebuilt only when the new text passes the submit check, so the
                // Continue action appears as soon as the input becomes valid.
                val wasSubmitEnabled = isSubmitEnabled()
                if (wasSubmitEnabled) {
                    invalidate()
                }
            }
        }

        val inputSignIn = InputSignInMethod.Builder(inputCallback).apply {
            when (step) {
                Step.PHONE -> {
                    setHint(getString(R.string.enter_phone_number))
                        .setKeyboardType(InputSignInMethod.KEYBOARD_PHONE)
                }
                Step.CODE -> {
                    setHint(getString(R.string.enter_code))
                        .setKeyboardType(InputSignInMethod.KEYBOARD_NUMBER)
                }
            }

            // The error is set only when non-empty, so clearing errorMessage removes it on the
            // next render.
            if (errorMessage.isNotEmpty()) {
                setErrorMessage(errorMessage)
            }
        }.build()

        val instructions = when (step) {
            Step.PHONE -> getString(R.string.car_sign_in_phone_prompt)
            // For example, a stored phone of "+1 222 333 4444" fills the prompt with "4444".
            Step.CODE -> getFormattedString(R.string.car_sign_in_otp_prompt,phoneNumber.takeLast(4))
        }

        return SignInTemplate.Builder(inputSignIn)
            .setTitle(getString(R.string.login_required))
            .setInstructions(instructions)
            .setHeaderAction(Action.BACK)
            .apply {
                // contentDirty doubles as the loading indicator while a request runs.
                setLoading(contentDirty)
                if (isSubmitEnabled()) {
                    setActionStrip(ActionStrip.Builder()
                        .addAction(Action.Builder()
                            .setTitle(getString(R.string.continue_btn))
                            .setOnClickListener(ParkedOnlyOnClickListener.create {
                                submitInput(inputText)
                            }).build()
                        ).build())
                }
            }.build()
    }

    private fun submitInput(text: String) {
        // Clear the cached input
        inputText = ""

        when(step) {
            Step.PHONE -> {
                val cleaned = text.replace(NON_DIGITS, "")
                // Only the last ten digits are checked: "+1 (222) 333-4444" cleans to
                // "12223334444", and takeLast(10) gives "2223334444". The request itself is sent
                // with the text as typed, not the cleaned digits.
                if (!cleaned.takeLast(10).isValidPhone()) {
                    errorMessage = getString(R.string.car_sign_in_phone_error)
                } else {
                    requestOtp(text)
                }
            }
            Step.CODE -> {
                // Exactly six characters are sent for verification; a shorter code gets the length
                // error and a longer one gets the invalid-code message.
                if (text.length == 6) {

                    verifyOtp(phoneNumber, text)

                } else {
                    errorMessage = if (text.length < 6) {
                        getString(R.string.otp_code_length_error)
                    } else {
                        getString(R.string.invalid_otp_code_4005_msg)
                    }
                }
            }
        }
        invalidate()
    }

    private fun isSubmitEnabled(): Boolean {
        // While a request is running, the Continue action stays hidden whatever the input is.
        if (contentDirty) return false
        return when (step) {
            Step.PHONE -> inputText.replace(NON_DIGITS, "").takeLast(10).isValidPhone()
            Step.CODE -> inputText.length == 6
        }
    }

    private fun requestOtp(phone: String) {
        // Ignores duplicate submits while a request is in flight, and any submit arriving after
        // the step has left PHONE.
        if (contentDirty || step != Step.PHONE) return

        setContentDirty(true)
        launchInScope {
            try {
                chevContext.backend.authApi.requestSmsOtp(phone, Mode.PHONE_ENROLLMENT)
                // The step change has to happen on the main thread. If the coroutine is already
                // there the fields are set directly; otherwise the change is posted to
                // Dispatchers.Main.
                if(Looper.getMainLooper().thread == Thread.currentThread()) {
                    phoneNumber = phone
                    step = Step.CODE
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        phoneNumber = phone
                        step = Step.CODE
                    }
                }
            } catch (e: FenbenixException) {
                // A backend error with code 4013 is shown inline as the phone error; any other
                // error goes to the shared handleApiError.
                val isInvalidPhone = e.errors.any { it.code == 4013 }
                if (isInvalidPhone) {
                    errorMessage = getString(R.string.car_sign_in_phone_error)
                } else {
                    handleApiError(e)
                }
            } finally {
                setContentDirty(false)
            }
        }
    }

    private fun verifyOtp(phone: String, otp: String) {
        // The same in-flight guard as requestOtp, limited to the CODE step.
        if (contentDirty || step != Step.CODE) return

        setContentDirty(true)

        launchInScope {
            try {
                val authApi = chevContext.backend.authApi
                val authTokenResponse =  authApi.verifyPhoneByOtp(
                    phone = phone,
                    passcode = otp,
                    inAuthPayload = chevContext.inAuthHelper.getLogPayload(null),
                    giftCardToken = preferencesHelper.giftCardProvisionToken
                )

                // When the response asks for profile completion, no tokens are saved and the user
                // is sent to a message screen.
                if(authTokenResponse.showCompleteProfileScreen){
                    val title = getString(R.string.car_sign_in_profile_is_not_complete)
                    pushScreen(LongMessageScreen(chevContext, title))
                }else{
                    // Store auth tokens
                    chevContext.localUserHelper.saveTokens(authTokenResponse.tokens)

                    val loginInfo = chevContext.backend.authApi.getLoginInfo()
                    val user = loginInfo.user

                    // Only a completed signup keeps the saved tokens: it turns off the rating
                    // prompt, clears the gift card provision token and closes this screen.
                    // Otherwise the tokens just saved are cleared again.
                    if (user?.apiUserInfo?.isSignupCompleted == true) {
                        chevContext.localUserHelper.setShowRatingPrompt(false)
                        preferencesHelper.giftCardProvisionToken = ""
                        finishScreen(this@SignInScreen)
                    } else {
                        chevContext.localUserHelper.clearTokens()
                        val title = getString(R.string.car_sign_in_profile_is_not_complete)
                        pushScreen(LongMessageScreen(chevContext, title))
                    }

                }


            } catch (e: FenbenixException) {
                // Any FenbenixException clears tokens, including ones saved just before a failed
                // getLoginInfo call.
                chevContext.localUserHelper.clearTokens()
                handleOtpError(e)
            } finally {
                setContentDirty(false)
            }
        }
    }

    private fun handleOtpError(e: FenbenixException) {
        // Picks the first error with code 4005 or 4008. Its own message is resolved against
        // carContext, and the generic invalid-code text is used when that message is null.
        val errorCode = e.errors.firstOrNull {
            it.code == 4005 || it.code == 4008
        }
        if(errorCode != null) {
            errorMessage = errorCode.msg?.toString(carContext)
                ?: getString(R.string.invalid_otp_code_4005_msg)
        } else {
            // Any error without those codes goes to the shared API error handling.
            handleApiError(e)
        }
    }

    companion object
}

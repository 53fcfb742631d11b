/*
 * Runs the screen where a one-time code is entered for the identifier passed in the launching
 * intent. onCreate copies the intent extras into the view model and subscribes to its one-shot
 * event flows for navigation, finishing and the resend confirmation. It then starts the SMS
 * Retriever and registers the receiver on success, before setting the Compose content. Creating
 * the receiver also starts a coroutine that, while the screen is resumed, hands six-character
 * codes to the view model. The clipboard listener is added in onResume and removed in onPause, so
 * the two calls stay paired.
 */
package com.fenbenix.chevron.feature.common.code

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.chevron.extramile.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.fenbenix.chevron.broadcast.SMSReceiver
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.common.error.ErrorDialog
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.register.profile.CompleteProfileActivity
import com.fenbenix.chevron.utils.InAuthHelper
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.utils.extensions.formatPhone
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class CodeActivity : Hilt_CodeActivity<CodeViewModel>() {

    override val viewModel: CodeViewModel by viewModels()

    // Created on first use; starts collecting received SMS codes while the screen is resumed
    internal val smsReceiver: Lazy<BroadcastReceiver> = lazy(LazyThreadSafetyMode.NONE) {
        SMSReceiver().also { receiver ->
            lifecycleScope.launch { collectSmsCodes(receiver, this@CodeActivity) }
        }
    }
    /**
     * While true, the next onResume skips the clipboard paste and only clears the flag; onCreate
     * sets it true only on a fresh launch, so a recreated screen pastes on its first resume.
     */
    private var skipNextResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string, so identifier and formatPhone never see null.
        viewModel.identifier = intent.getStringExtra(PHONE_EXTRA) ?: ""

        viewModel.apply {
            // A zero-width space goes before each "@", which gives the displayed text a break
            // opportunity there.
            phoneNumber = identifier.formatPhone()
                .replace("@", "\u200B@")

            // API 33 and later use the typed lookup, while older versions use the untyped one with
            // a safe cast; if the extra is absent or of another type, flowType keeps its current
            // value.
            @Suppress("DEPRECATION")
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(FLOW_TYPE_EXTRA, CodeFlowType::class.java) else intent.getSerializableExtra(FLOW_TYPE_EXTRA) as? CodeFlowType)?.let { flowType = it }
        }

        viewModel.run {
            // Each event is consumed through getContentIfNotHandled, so it acts once, and it is
            // collected only while the screen is STARTED; the first component of its content picks
            // profile completion or home.
            confirmed.onEach { event ->
                event?.getContentIfNotHandled()?.let { (showCompleteProfile) ->
                    if (showCompleteProfile)
                        navigateToActivity(CompleteProfileActivity::class)
                    else
                        navigateToActivity(HomeActivity::class)
                }
            }.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).launchIn(lifecycleScope)

            changePhoneDone.onEach { event ->
                event?.getContentIfNotHandled()?.let {
                    // Reports success to the launching screen, then closes.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).launchIn(lifecycleScope)

            resendDone.onEach { event ->
                event?.getContentIfNotHandled()?.let {
                    // The action id must match the one checked in onCheckMarkAction, which
                    // refocuses the code input.
                    showFormattedCheckMark(R.string.resend_code_success, actionId = "RESEND_CODE")
                }
            }.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).launchIn(lifecycleScope)
        }

        skipNextResume = savedInstanceState == null

        /*
         * Use the smsRetriever to figure out if there are any
         * SMS coming through which contain the six-digit otp.
         * If yes, we extract it.
         */
        SmsRetriever.getClient(this).startSmsRetriever()
            .addOnSuccessListener {
                // Reading smsReceiver.value here creates the receiver and its collecting
                // coroutine, but only after the retriever starts. The broadcast comes from another
                // process, so it is exported, and only senders holding SEND_PERMISSION can deliver
                // it. On failure the receiver is never created, so onPause skips unregistering it.
                ContextCompat.registerReceiver(
                    this,
                    smsReceiver.value,
                    IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    SmsRetriever.SEND_PERMISSION,
                    null,
                    ContextCompat.RECEIVER_EXPORTED
                )
            }
            .addOnFailureListener { exception: Exception ->
                NonFatalLogger.log(exception)
            }

        viewModel.prepareInAuthPayload()

        enableEdgeToEdge()
        setContent {
            AppTheme {
                CodeScreen(
                    inProgressFlow = viewModel.isLoading,
                    identifier = viewModel.phoneNumber,
                    codeFlow = viewModel.otp,
                    errorFlow = viewModel.message,
                    focusRequesterFlow = viewModel.focusRequest,
                    interact = CodeScreenHandler(this, 1)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Every resume after the first one of a fresh launch tries to paste a code from the
        // clipboard.
        if (!skipNextResume)
            viewModel.pasteOtpFromClipboard()
        else
            skipNextResume = false

        viewModel.clipboardManager?.addPrimaryClipChangedListener(viewModel.clipChangedListener)
    }

    override fun onPause() {
        super.onPause()

        viewModel.clipboardManager?.removePrimaryClipChangedListener(viewModel.clipChangedListener)

        // The receiver is only unregistered when the screen is finishing or being recreated and
        // was created; isInitialized() avoids building one just to remove it.
        if ((isFinishing || isChangingConfigurations) && smsReceiver.isInitialized())
            // An unregistration that throws is logged instead of crashing the screen.
            try {
                unregisterReceiver(smsReceiver.value)
            } catch (exception: IllegalArgumentException) {
                NonFatalLogger.log(exception)
            }
    }

    override fun onRootDetected(state: InAuthHelper.RootDetected) {
        // The screen closes when root is detected.
        finish()
    }

    override fun onDialogResult(dialogClass: Class<*>, result: Bundle) {
        super.onDialogResult(dialogClass, result)
        if (dialogClass == ErrorDialog::class.java)
            // Only the error dialog's result returns focus to the code input.
            viewModel.requestFocus()
    }

    override fun onCheckMarkAction(actionId: String?) {
        when (actionId) {
            "RESEND_CODE" -> viewModel.requestFocus()
        }
    }

    fun onDismissed() {}

    companion object {
        const val FLOW_TYPE_EXTRA = "FLOW_TYPE_EXTRA"
        const val PHONE_EXTRA = "PHONE_EXTRA"
    }

    private suspend fun collectSmsCodes(smsReceiver: SMSReceiver, activity: CodeActivity) {
        // The collection restarts each time the screen reaches RESUMED and is cancelled when it
        // pauses.
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            smsReceiver.smsCode.collect { event ->
                event?.getContentIfNotHandled()?.let { code ->
                    val currentVm = activity.viewModel

                    // A code that arrives while a request is in flight is dropped; its event is
                    // already consumed, so it is not retried later.
                    if (currentVm.isLoading.value) return@collect

                    // Only six-character codes are used; "12345" is ignored. A null or empty
                    // rejected list means nothing is skipped.
                    if (code.length == 6) {
                        val rejected = currentVm.rejectedOtps

                        // Codes already rejected by the server are not submitted again
                        if (!rejected.isNullOrEmpty() && rejected.contains(code)) {
                            return@collect
                        }

                        currentVm.autoFillOtp(code)
                    }
                }
            }
        }
    }
}

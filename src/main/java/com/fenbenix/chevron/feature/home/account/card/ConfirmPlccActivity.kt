/*
 * Reads PlccData from the launching intent, seeds the view model with it and renders a Compose
 * screen from the view model's phone state. Two lifecycle-bound collectors react to one-shot view
 * model events. A verify request launches VerifyPlccActivity with the card data updated with the
 * chosen last four phone digits. A select-phone request either updates the selection in an already
 * open dialog or opens the dialog. When VerifyPlccActivity returns, its result code and data
 * become this activity's result and the activity finishes.
 */
package com.fenbenix.chevron.feature.home.account.card

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.home.account.card.plcc.verify.VerifyPlccActivity
import com.fenbenix.chevron.model.payment.PlccData
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.utils.NonFatalLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.reflect.jvm.jvmName

/**
 * This [android.app.Activity] shows the user different options to choose from for activating
 * the credit card. These options are the phone number that can be selected. The user can make
 * some valid selection and can proceed.
 */
@AndroidEntryPoint(BaseChevronActivity::class)
class ConfirmPlccActivity : Hilt_ConfirmPlccActivity<ConfirmPlccViewModel>() {

    override val viewModel: ConfirmPlccViewModel by viewModels()

    /**
     * A single lazily created dialog instance is reused, so isAdded below tells whether it is
     * currently showing. NONE is enough because it is only touched from the main-thread
     * collectors.
     */
    private val selectPhoneDialog by lazy(LazyThreadSafetyMode.NONE) {
        ApolloExceptionMapper(this, 0)() as SelectPhoneNumberDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 34 and above the typed overload is used. Below that, the untyped read plus a safe
        // cast turns a wrong type into null.
        val cardData: PlccData?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            cardData = intent.getParcelableExtra("CARD_DATA_KEY", PlccData::class.java)
        } else {
            @Suppress("DEPRECATION")
            cardData = intent.getParcelableExtra<Parcelable>("CARD_DATA_KEY") as? PlccData
        }
        // Missing or mistyped card data ends the activity before the launcher, the collectors or
        // the content are set up.
        if (cardData == null) {
            NonFatalLogger.logOrThrowAsInternalException("Provide valid PlccCardData object.")
            finish()
            return
        }
        // The card data is seeded before content is set, so the first composition already sees it.
        viewModel.mutableCardData.value = cardData
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // The linked pay method goes back to the add-card screen, which then reports it.
            setResult(result.resultCode, result.data)
            onVerifyPlccActivityFinished(result.resultCode)
        }
        // Collection pauses below STARTED and restarts after it. getContentIfNotHandled keeps an
        // event that was already consumed from being handled again on restart.
        lifecycleScope.launch {
            viewModel.verifyCardRequest.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { event ->
                event?.getContentIfNotHandled()?.let {
                    // copy keeps every other card field and replaces only last4PhoneDigits. The
                    // result is sent under the same key this activity reads.
                    val updatedCardData = cardData.copy(last4PhoneDigits = it.last4PhoneDigits)
                    val bundle = bundleOf("CARD_DATA_KEY" to updatedCardData)
                        launchActivityForResult(launcher, VerifyPlccActivity::class, bundle)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.selectPhoneRequest.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { event ->
                event?.getContentIfNotHandled()?.let {
                    val phone = it.selectedPhone
                    with(selectPhoneDialog) {
                        if (isAdded) {
                            // If phones A and B have B selected and A is chosen, the list becomes
                            // A selected and B unselected.
                            viewModel.mutablePhoneNumbers.update {items ->
                                items.map {item ->
                                    item.copy(selected = item.phone == phone)
                                }
                            }
                        } else {
                            // The phone is preset before showing so the dialog opens with it
                            // selected.
                            selectedPhone = phone
                            show(supportFragmentManager, SelectPhoneNumberDialog::class.jvmName)
                        }
                    }
                    // The popup view is logged in both branches, including when the dialog was
                    // already open.
                    analyticsHelper.logPopupView(getString(R.string.select_a_phone_number_to_send_the_pass_code_to),"confirmPlccOtpChannel")
                }
            }
        }

        enableEdgeToEdge()
        setContent {
            AppTheme {
                ConfirmPlccScreen(viewModel.multiplePhones, viewModel.last4PhoneDigits) {
                    ReferralSheetContentLambda(this, 0)(it)
                }
            }
        }
    }

    /**
     * Processes the result from [VerifyPlccActivity] when it finishes.
     *
     * @param resultCode The result code returned by [VerifyPlccActivity].
     */
    private fun onVerifyPlccActivityFinished(@Suppress("UNUSED_PARAMETER") resultCode: Int){
        // resultCode is unused because the launcher callback already set the result before calling
        // this method.
        finish()
    }

    companion object
}

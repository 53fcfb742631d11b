/*
 * Runs the screen for adding a credit card. It seeds the view model's state from intent extras and
 * wires result launchers for card scanning, PLCC confirmation and PIN creation. It also reacts to
 * view model events: each event flow is collected only while the activity is at least STARTED, and
 * each event is consumed once through getContentIfNotHandled. A linked card is returned to the
 * caller as the activity result and a check mark is shown, whose action navigates to payment
 * methods only when the screen was opened through a deep link. Card scanning becomes available
 * only after the wallet client supplies a recognition intent in onResume.
 */
package com.fenbenix.chevron.feature.home.account.card.add

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.google.android.gms.wallet.PaymentCardRecognitionIntentRequest
import com.google.android.gms.wallet.PaymentCardRecognitionResult
import com.google.android.gms.wallet.Wallet
import com.fenbenix.chevron.feature.home.account.card.ConfirmPlccActivity
import com.fenbenix.chevron.feature.home.account.paymethods.PaymentMethodsActivity
import com.fenbenix.chevron.feature.security.pin.create.CreatePinActivity
import com.fenbenix.core.utils.GPayHelper
import com.fenbenix.core.utils.LocationHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class AddCreditCardActivity : Hilt_AddCreditCardActivity<AddCreditCardViewModel>() {

    @Inject
    lateinit var gPayHelper: GPayHelper

    override val viewModel: AddCreditCardViewModel by viewModels()

    /**
     * Assigned once in onCreate; while it is null the scan action does nothing.
     */
    internal var cardRecognitionLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * Stays null until the wallet task succeeds, and onResume requests it again on every resume
     * while it is still null.
     */
    internal var pendingCardIntent: PendingIntent? = null

    internal var isDeepLinkUsed: Boolean = false

    /**
     * The direct link path and the PLCC confirmation path both show a check mark with this same
     * action id, so either one can lead here.
     */
    override fun onCheckMarkAction(actionId: String?) {
        if (actionId == "CARD_LINKED_ACTION" && isDeepLinkUsed) {
            navigateToActivity(PaymentMethodsActivity::class)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Store the Techron Advantage flag and initialize the optional fields' visibility
        val isTechronAdvantage = intent.getBooleanExtra(EXTRA_IS_TECHRON, false)
        // The flow is read once before the copy, so all four optional fields compute their
        // visibility from the same flow value.
        viewModel.mutableState.update {
            val flow = it.flow
            it.copy(
                isTechron = isTechronAdvantage,
                expirationDateField = it.expirationDateField.copy(
                    isVisible = viewModel.isFieldVisible(
                        false,
                        AddCreditCardField.ExpirationDate,
                        flow
                    )
                ),
                cidField = it.cidField.copy(
                    isVisible = viewModel.isFieldVisible(
                        false,
                        AddCreditCardField.Cid,
                        flow
                    )
                ),
                cvvField = it.cvvField.copy(
                    isVisible = viewModel.isFieldVisible(
                        false,
                        AddCreditCardField.Cvv,
                        flow
                    )
                ),
                zipField = it.zipField.copy(
                    isVisible = viewModel.isFieldVisible(
                        false,
                        AddCreditCardField.Zip,
                        flow
                    )
                )
            )
        }

        // Get deep link flag
        isDeepLinkUsed = intent.getBooleanExtra(EXTRA_DEEPLINK_USED, false)

        // Registered in onCreate, before the activity is started, as the activity result API
        // requires.
        cardRecognitionLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) {
            // A cancelled or failed scan clears any scanned card by passing null to the view
            // model.
            if (it.resultCode != RESULT_OK) {
                viewModel.setScannedCard(null)
                return@registerForActivityResult
            }
            // If the result carries no data, card is null and is handled the same way as a failed
            // scan.
            val card = it.data?.let {
                intent -> PaymentCardRecognitionResult.getFromIntent(intent)
            }
            viewModel.setScannedCard(card)
        }

        // launcher for showing a PLCC
        val confirmPlccLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                showFormattedCheckMark(
                    R.string.credit_card_linked, actionId = "CARD_LINKED_ACTION"
                )
            }
        }

        // Backing out of PIN creation closes this screen as well.
        val createPinLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_CANCELED) {
                finish()
            }
        }

        lifecycleScope.launch {
            viewModel.cardLinkedEvent.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    event?.getContentIfNotHandled()?.let { paymentMethod ->
                        // Return the linked payment method to the caller
                        val data = Intent().apply {
                            putExtra("SELECTED_PAY_METHOD_EXTRA", paymentMethod)
                        }
                        // The result is set before the check mark is shown, so it is already in
                        // place whatever the check mark action then does.
                        setResult(RESULT_OK, data)

                        showFormattedCheckMark(
                            R.string.credit_card_linked,
                            actionId = "CARD_LINKED_ACTION"
                        )
                    }
                }
        }

        lifecycleScope.launch {
            // Card data is put under a private key and sent to the PLCC confirmation screen; an OK
            // result from that screen shows the linked check mark.
            viewModel.plccDataFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    event?.getContentIfNotHandled()?.let {
                        val bundle = Bundle().apply {
                            putParcelable(EXTRA_CARD_DATA_KEY, it)
                        }
                        launchActivityForResult(
                            confirmPlccLauncher, ConfirmPlccActivity::class, bundle
                        )
                    }
                }
        }

        // Runs in a coroutine; when hasPin reports no PIN, the PIN creation screen opens through
        // createPinLauncher, whose cancel result finishes this activity.
        lifecycleScope.launch {
            if (!viewModel.localUserHelper.hasPin()) {
                launchActivityForResult(
                    createPinLauncher, CreatePinActivity::class
                )
            }
        }

        // Both callbacks wrap this activity and differ only in the number passed in, one for a
        // taken location and one for a failed request.
        super.observeLocation(
            onTaken = AddCreditCardCallback(this, 2),
            onFailed = AddCreditCardCallback(this, 3),
            true
        )

        // The payload is prepared before startInAuth is called below.
        viewModel.prepareInAuthPayload()

        // Start InAuth only if the activity has not been paused before
        if (!this.wasPaused) {
            viewModel.startInAuth()
        }

        enableEdgeToEdge()
        // On the first onCreate, pendingCardIntent is still null when passed here because onResume
        // has not run yet. The click lambda reads the field again at click time, so scanning works
        // once the wallet task has filled it.
        setContent {
            AddCreditCardPayContent(
                viewModel = viewModel,
                pendingCardIntent = pendingCardIntent,
                onScanCardClicked = {
                    pendingCardIntent?.let {
                        cardRecognitionLauncher?.launch(
                            IntentSenderRequest.Builder(it).build()
                        )
                    }
                }
            )
        }
    }

    public override fun onResume() {
        super.onResume()
        // Scanning is marked unavailable before the request and enabled only on success. A failure
        // leaves it off because the failure listener is empty.
        if (pendingCardIntent == null) {
            viewModel.mutableState.update { it.copy(isCardScanningAvailable = false) }
            val walletClient = Wallet.getPaymentsClient(this, gPayHelper.walletOptions)
            val task = walletClient.getPaymentCardRecognitionIntent(
                PaymentCardRecognitionIntentRequest.getDefaultInstance()
            )
            task.addOnSuccessListener {
                pendingCardIntent = it.paymentCardRecognitionPendingIntent
                viewModel.mutableState.update { it.copy(isCardScanningAvailable = true) }
            }
            .addOnFailureListener { }
        }
    }

    override fun onStart() {
        super.onStart()
        // A location is requested only when no last safe location is stored and location
        // permission is already granted.
        if (LocationHelper.getLastSafeLocation() == null && locationHelper.hasLocationPermission()) {
            requestLocation()
        }
    }

    /**
     * The two public keys are the extras callers set when starting this screen; the card data key
     * is used only inside this class.
     */
    companion object {
        const val EXTRA_DEEPLINK_USED = "DEEPLINK_USED"
        const val EXTRA_IS_TECHRON = "IS_TECHRON_ADVANTAGE"
        private const val EXTRA_CARD_DATA_KEY = "CARD_DATA_KEY"
    }
}

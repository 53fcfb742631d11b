/*
 * Shows the payment QR screen from parcelable pay-inside data passed in the launching intent, then
 * follows the transaction until a receipt arrives. onCreate reads that data, gives its transaction
 * data to the view model and starts collecting the receipt-received flow. onResume sets full
 * brightness and starts status watching for the stored transaction id. When the success check mark
 * reports the finished action, onCheckMarkAction collects the receipt flow and opens the receipt
 * screen.
 */
package com.fenbenix.chevron.feature.pay.inside.qr

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.pay.inside.PayInsideViewModel
import com.fenbenix.chevron.feature.pay.receipt.ReceiptActivity
import androidx.compose.runtime.remember
import com.fenbenix.chevron.feature.home.account.help.tutorial.InteractionDispatcher
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.utils.StringFormatter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * This activity is responsible for showing the pay qr code
 * and watching the status of the transaction.
 */
@AndroidEntryPoint(BaseChevronActivity::class)
class PayQrActivity : Hilt_PayQrActivity<PayQrViewModel>() {

    companion object

    public override val viewModel: PayQrViewModel by viewModels()
    /**
     * Set only when onCreate reads valid data; otherwise it stays null and onResume starts no
     * watching.
     */
    private var transactionId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 34 and up use the typed overload; older versions read an untyped Parcelable and
        // safe-cast it, so a wrong type gives null and reaches the else branch.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableExtra(
                "PAY_INSIDE_DATA", PayInsideViewModel
                .PayInsideData::class.java
            )
        } else {
            intent.getParcelableExtra<Parcelable>("PAY_INSIDE_DATA") as? PayInsideViewModel.PayInsideData
        }
        when (data) {
            is PayInsideViewModel.PayInsideData -> {
                viewModel.transactionData = data.transactionData
                transactionId = data.transactionInfo.transactionId

                lifecycleScope.launch {
                    // flowWithLifecycle collects only while the lifecycle is at least STARTED and
                    // restarts collection when it returns there.
                    viewModel.receiptReceivedStateFlow.flowWithLifecycle(
                        lifecycle
                    )
                        .collect {
                            it?.getContentIfNotHandled()?.let {
                                // This action id must match the string checked in
                                // onCheckMarkAction, or the receipt is never opened.
                                showSuccessCheckMark(
                                    StringFormatter(R.string.your_payment_is_completed),
                                    actionId = "TRANSACTION_FINISHED"
                                )
                            }
                        }
                }
                enableEdgeToEdge()
                setContent {
                    AppTheme {
                        // remember keeps one InteractionDispatcher across recompositions instead
                        // of creating a new one each time.
                        PayQRScreen(data, remember { InteractionDispatcher(this, 20) })
                    }
                }
            }
            else -> {
                // If we don't have necessary data, we can't open this activity
                finishAffinity()
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // The brightness value ranges from 0 to 1, so 1f is full brightness for this window.
        window.attributes.screenBrightness = 1f
        // Runs on every resume, so watching starts again after the screen comes back to the
        // foreground.
        transactionId?.let { transactionId ->
            viewModel.startWatchTransactionStatus(transactionId)
        }
    }

    override fun onCheckMarkAction(actionId: String?) {
        if (actionId == "TRANSACTION_FINISHED") {
            // Each matching action launches a new collector, tied to this activity's lifecycle.
            lifecycleScope.launch {
                viewModel.receiptStateFlow.flowWithLifecycle(lifecycle)
                    .collect {
                        it?.getContentIfNotHandled()?.let {
                            val bundle = Bundle().apply {
                                // ReceiptActivity reads these keys: the receipt itself, a modal
                                // flag, and a flag saying it was not opened from a push.
                                putParcelable("RECEIPT_EXTRA", it)
                                putBoolean("IS_MODAL_EXTRA", true)
                                putBoolean("IS_OPENED_FROM_PUSH_EXTRA", false)
                            }
                            navigateToActivity(ReceiptActivity::class, bundle = bundle)
                        }
                    }
            }
        }
    }
}

package com.fenbenix.chevron.feature.pay.inside

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenbenix.chevron.feature.pay.BasePayActivity
import com.fenbenix.chevron.feature.pay.inside.qr.PayQrActivity
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.TransactionData
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Paying inside the store: the pay method, rewards and loyalty for the checked-in store; a started
 * transaction goes on to its QR code.
 */
@AndroidEntryPoint(BasePayActivity::class)
class PayInsideActivity : Hilt_PayInsideActivity<PayInsideViewModel>() {

    public override val viewModel: PayInsideViewModel by viewModels()

    override fun getPayOrigin(): PayOrigin = PayOrigin.PAY_INSIDE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            viewModel.payInsideDataState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    event?.getContentIfNotHandled()?.let { data ->
                        navigateToActivity(
                            PayQrActivity::class,
                            bundle = Bundle().apply { putParcelable("PAY_INSIDE_DATA", data) }
                        )
                    }
                }
        }

        enableEdgeToEdge()
        setContent {
            AppTheme {
                with(viewModel) {
                    PayInsideScreen(
                        isLoading, transactionData?.store, paymentStateFlow, messageFlow, achDiscountedFlow,
                        achAvailableFlow, rewardsAccountFlow, loyaltyState, hasPayMethods, rewardsHiddenState,
                        activeVouchersState, rewardsLoadingState,
                        remember(this@PayInsideActivity) { PayInsideInteractionHandler(this@PayInsideActivity) }
                    )
                }
            }
        }
    }

    companion object {
        fun provideIntentExtras(data: TransactionData) = Bundle().apply { putParcelable("TRANSACTION_DATA", data) }
    }
}

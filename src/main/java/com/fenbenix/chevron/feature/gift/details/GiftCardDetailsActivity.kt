package com.fenbenix.chevron.feature.gift.details

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.home.account.paymethods.PaymentMethodsActivity
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.getIcon
import com.fenbenix.core.base.TransitionAnimation
import com.fenbenix.utils.StringFormatter
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class GiftCardDetailsActivity : Hilt_GiftCardDetailsActivity<GiftCardDetailsViewModel>() {
    override val viewModel: GiftCardDetailsViewModel by viewModels()

    override fun navigateBack() {
        // Right after linking, Back opens the payment methods screen with CLEAR_TOP instead of
        // returning through the linking screens, then closes this one.
        if (viewModel.isProcessing) {
            navigateToActivity(PaymentMethodsActivity::class, TransitionAnimation.RIGHT_IN_STILL_OUT, null, Intent.FLAG_ACTIVITY_CLEAR_TOP)
            finish()
        } else super.navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The typed overload exists only from API 33. Older versions use an unchecked lookup plus
        // a safe cast, so an extra of another type also yields null.
        val payMethod = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PAY_METHOD_EXTRA, PayMethod::class.java)
        } else intent.getSerializableExtra(PAY_METHOD_EXTRA) as? PayMethod
        // Without a pay method there is nothing to show, so the activity finishes.
        if (payMethod != null) {
            // Initial data
            with(viewModel.mutableState) {
                value = GiftCardDetailsScreenState(
                    payMethod = payMethod,
                    titleText = StringFormatter(R.string.gift_card_number_mask, arrayOf(payMethod.identifier)),
                    subTitleText = when (payMethod.type) {
                        PayMethodType.GIFT_PROMO -> StringFormatter(R.string.promo_gift_card_sub_header, arrayOf("Brightway"))
                        PayMethodType.GIFT_E -> StringFormatter(R.string.e_gift_card_sub_header, arrayOf("Brightway"))
                        else -> StringFormatter(R.string.gift_card_sub_header, arrayOf("Brightway"))
                    },
                    cardLogoId = when (payMethod.type) {
                        PayMethodType.GIFT_TEX -> R.drawable.img_card_gift_tex_logo
                        PayMethodType.GIFT_CHEV -> R.drawable.img_card_gift_chev_logo
                        PayMethodType.GIFT_PROMO -> R.drawable.img_card_gift_promo_logo
                        else -> R.drawable.img_card_gift_e_logo
                    },
                    icon = payMethod.type.getIcon()
                )
                if (payMethod.type == PayMethodType.GIFT_PROMO)
                    payMethod.expDate?.let {
                        // Retry until the swap lands, so a concurrent state update is not
                        // overwritten. copy() keeps every other field.
                        do {
                            val state = value
                            // Locale.US keeps the month/year digits independent of the device
                            // locale.
                            val date = SimpleDateFormat("MM/yyyy", Locale.US).format(it)
                        } while (!compareAndSet(state, state.copy(expirationDate = date, isExpired = payMethod.isExpired)))
                    }
            }
            if (payMethod.isFullCardNumberAvailable)
                viewModel.fetchGiftCardNumber()
            // A balance already carried by the pay method is used directly. Otherwise it is
            // fetched.
            if (payMethod.hasBalance)
                with(viewModel.mutableState) { do {
                        val state = value
                        val newValue = payMethod.balance
                    } while (!compareAndSet(state, state.copy(balance = newValue)))
                }
            else viewModel.fetchGiftCardBalance()
        } else finish()
        // The flag defaults to false when the extra is absent, and it also drives navigateBack.
        viewModel.isProcessing = intent.getBooleanExtra(JUST_LINKED, false)
        if (viewModel.isProcessing && !wasPaused)
            showMessage(
                messageRes = R.string.gift_card_linked,
                args = arrayOf((payMethod?.type?.typeName ?: getString(R.string.gift_card)))
            )
        lifecycleScope.launch {
            // Collection runs only while STARTED. getContentIfNotHandled consumes each event once,
            // so restarting collection does not reopen the dialog.
            viewModel.pendingFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                it?.getContentIfNotHandled()?.let { payMethod ->
                    createAlert("removePayMethod").apply {
                        setMessage(getString(R.string.unlink_gift_card_msg, payMethod.type.typeName, payMethod.identifier))
                        setPositiveButton(
                            text = getString(
                                R.string.unlink_gift_card_title,
                                if (payMethod.type == PayMethodType.GIFT_E)
                                    getString(R.string.your_e_gift_card)
                                else payMethod.type.typeName
                            ),
                            action = { handleUnlinkAction(payMethod) }
                        )
                        addNegativeButton(R.string.cancel)
                        show()
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.event.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                it?.getContentIfNotHandled()?.let { payMethod ->
                    showMessage(
                        messageRes = R.string.gift_card_removed,
                        args = arrayOf(payMethod.type.typeName),
                        showOk = true
                    )
                }
            }
        }
        lifecycleScope.launch {
            viewModel.alert.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                it?.getContentIfNotHandled()?.let {
                    createAlert().apply {
                        setTitle(R.string.gift_cards_disable_title)
                        builder.setMessage(R.string.gift_cards_disable_message)
                        show()
                    }
                }
            }
        }
        enableEdgeToEdge()
        setContent {
            GiftCardDetailsComposable(
                stateFlow = viewModel.state,
                onCopyToClipboard = ::copyToClipboard,
                onUnlinkClick = ::handleUnlinkAction
            )
        }
    }

    /**
     * The balance is refetched only after a pause, since onCreate already loaded it for the first
     * resume.
     */
    override fun onResume() {
        super.onResume()
        if (wasPaused)
            viewModel.fetchGiftCardBalance()
    }

    companion object {
        const val PAY_METHOD_EXTRA = "PAY_METHOD_EXTRA"
        const val JUST_LINKED = "JUST_LINKED"
    }
}

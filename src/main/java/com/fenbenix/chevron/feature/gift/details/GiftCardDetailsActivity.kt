/*
 * Shows the details of one gift card pay method passed in through an intent extra and seeds the
 * view model's state with it before composing the screen. After building the initial state from
 * the card's type, the code patches in the promo expiration date and the balance with
 * compare-and-set retry loops, or asks the view model to fetch whatever data is missing. Three
 * collectors bound to the lifecycle turn one-shot view model events into an unlink confirmation, a
 * removal toast and a "disabled" alert. Back navigation and the toast on resume depend on the
 * isProcessing flag, taken from the JUST_LINKED extra, and on wasPaused.
 */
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
import androidx.compose.runtime.remember
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.core.base.TransitionAnimation
import com.fenbenix.utils.StringFormatter
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class GiftCardDetailsActivity : Hilt_GiftCardDetailsActivity<GiftCardDetailsViewModel>() {
    public override val viewModel: GiftCardDetailsViewModel by viewModels()

    /**
     * While the card is being processed as newly linked, back goes to PaymentMethodsActivity with
     * FLAG_ACTIVITY_CLEAR_TOP, so if that activity is already in the task the screens above it are
     * dropped instead of a new copy being stacked on top.
     */
    override fun handleBackPress() {
        if (viewModel.isProcessing) {
            navigateToActivity(PaymentMethodsActivity::class, TransitionAnimation.RIGHT_IN_STILL_OUT, null, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
            finish()
        } else super.handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed overload; older versions use the untyped call with a safe
        // cast, so a value of the wrong type becomes null.
        val payMethod = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PAY_METHOD_EXTRA, PayMethod::class.java)
        } else intent.getSerializableExtra(PAY_METHOD_EXTRA) as? PayMethod
        // finish() only schedules closing, so the rest of onCreate still runs with a null
        // payMethod, which is why the toast below falls back to a generic card name.
        if (payMethod != null) {
            // Initial data
            with(viewModel.mutableState) {
                value = GiftCardDetailsScreenState(
                    payMethod = payMethod,
                    cardNumber = StringFormatter(R.string.gift_card_number_mask, payMethod.identifier),
                    text = when (payMethod.type) {
                        PayMethodType.GIFT_PROMO -> StringFormatter(R.string.promo_gift_card_sub_header, "Brightway")
                        PayMethodType.GIFT_E -> StringFormatter(R.string.e_gift_card_sub_header, "Brightway")
                        else -> StringFormatter(R.string.gift_card_sub_header, "Brightway")
                    },
                    bigLogoId = when (payMethod.type) {
                        PayMethodType.GIFT_TEX -> R.drawable.img_card_gift_tex_logo
                        PayMethodType.GIFT_CHEV -> R.drawable.img_card_gift_chev_logo
                        PayMethodType.GIFT_PROMO -> R.drawable.img_card_gift_promo_logo
                        else -> R.drawable.img_card_gift_e_logo
                    },
                    smallLogoId = PayMethod.getIcon(payMethod)
                )
                // Only promo cards show an expiration date, and a null expDate skips this block
                // entirely.
                if (payMethod.type == PayMethodType.GIFT_PROMO)
                    payMethod.expDate?.let {
                        // The loop rereads the state and retries until no other writer changed it
                        // between the read and the write, so concurrent view model updates are not
                        // lost; the pattern gives a two-digit month, a slash and a four-digit
                        // year.
                        do {
                            val state = value
                            val date = SimpleDateFormat("MM/yyyy", Locale.US).format(it)
                        } while (!compareAndSet(state, state.copy(expirationDate = date, isCardExpired = payMethod.isExpired)))
                    }
            }
            // Without this flag the masked identifier set above stays as the shown number.
            if (payMethod.isFullCardNumberAvailable)
                viewModel.fetchGiftCardNumber()
            // A balance already carried by the pay method is used directly; otherwise the view
            // model fetches it.
            if (payMethod.hasBalance())
                with(viewModel.mutableState) { do {
                        val state = value
                        val newValue = payMethod.balance
                    } while (!compareAndSet(state, state.copy(balance = newValue)))
                }
            else viewModel.fetchGiftCardBalance()
        } else finish()
        // The extra defaults to false, so cards opened normally keep the default back behavior.
        viewModel.isProcessing = intent.getBooleanExtra(JUST_LINKED, false)
        if (viewModel.isProcessing && !wasPaused)
            showToast(
                message = getString(R.string.gift_card_linked, payMethod?.type?.typeName ?: getString(R.string.gift_card))
            )
        // Collection restarts on every start, and getContentIfNotHandled makes sure each event is
        // acted on only once despite re-collection.
        lifecycleScope.launch {
            viewModel.pendingFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                it?.getContentIfNotHandled()?.let { payMethod ->
                    buildAlert("removePayMethod").apply {
                        setMessage(getString(R.string.unlink_gift_card_msg, payMethod.type.typeName, payMethod.identifier))
                        // The label uses a "your e-gift card" phrase for e-gift cards and the type
                        // name otherwise; confirming removes the card through the view model.
                        addPositiveButton(
                            label = getString(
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
                    showToast(message = getString(R.string.gift_card_removed, payMethod.type.typeName))
                }
            }
        }
        lifecycleScope.launch {
            // The event's content is ignored; any unhandled event shows the same fixed title and
            // message.
            viewModel.alert.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                it?.getContentIfNotHandled()?.let {
                    createAlert().apply {
                        setTitleRes(R.string.gift_cards_disable_title)
                        setMessageRes(R.string.gift_cards_disable_message)
                        show()
                    }
                }
            }
        }
        enableEdgeToEdge()
        setContent {
            AppTheme {
                // remember keeps one handler instance across recompositions.
                GiftCardDetailsScreen(viewModel.state, remember { ActivityInteractionHandler(this, 0) })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The balance is refetched only when wasPaused is set, so a return to this screen shows a
        // balance that may have changed meanwhile.
        if (wasPaused)
            viewModel.fetchGiftCardBalance()
    }

    private fun handleUnlinkAction(payMethod: PayMethod) = viewModel.removeGiftCard(payMethod)

    companion object {
        const val PAY_METHOD_EXTRA = "PAY_METHOD_EXTRA"
        const val JUST_LINKED = "JUST_LINKED"
    }
}

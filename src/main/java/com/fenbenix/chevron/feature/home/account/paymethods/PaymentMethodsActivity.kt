/*
 * Shows the saved payment methods in a Compose screen and either hands the method the user picks
 * back to the caller or, in edit mode, lets the user manage them. onCreate copies the mode, the
 * current method and the pay origin from the intent into the view model. It then starts one
 * collector for each view-model event flow: a selected method, a disabled method, a remove
 * confirmation, a finished removal and a refresh that opens the add screen. Each collector runs
 * only while the activity is at least STARTED. A result launcher, passed to the interaction
 * handler, receives methods returned from screens started through it. onResume reloads the list,
 * and the success check mark's action triggers a refresh.
 */
package com.fenbenix.chevron.feature.home.account.paymethods

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.gift.details.GiftCardDetailsActivity
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodMode
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.getTender
import com.fenbenix.core.utils.CoreAnalytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import androidx.compose.runtime.remember
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.core.base.BaseFenbenixActivity
import com.fenbenix.utils.StringFormatter

/**
 * Extends the Hilt-generated base typed with this view model; buildAlert, navigateToActivity,
 * showSuccessCheckMark, analyticsHelper and onCheckMarkAction come from that base chain.
 */
@AndroidEntryPoint(BaseChevronActivity::class)
class PaymentMethodsActivity : Hilt_PaymentMethodsActivity<PaymentMethodsViewModel>() {

    /**
     * viewModels() scopes the instance to this activity, so it and its flows outlive configuration
     * changes such as rotation.
     */
    public override val viewModel: PaymentMethodsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default is true, so an intent without this extra opens management mode rather than
        // selection.
        val isEditMode = intent.getBooleanExtra("IS_EDIT_MODE", true)
        viewModel.isEditMode = isEditMode

        // API 33 added the typed getSerializableExtra; older releases use the untyped call with a
        // safe cast, so a value of the wrong type becomes null instead of throwing.
        val selectedPayMethod = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("SELECTED_PAY_METHOD_EXTRA", PayMethod::class.java)
        } else {
            intent.getSerializableExtra("SELECTED_PAY_METHOD_EXTRA") as? PayMethod
        }
        // The caller's current method is stored only in selection mode; in edit mode it is ignored
        // even when passed.
        if (!isEditMode)
            viewModel.selectedPayMethod = selectedPayMethod

        val payOrigin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("PAY_ORIGIN", PayOrigin::class.java)
        } else {
            intent.getSerializableExtra("PAY_ORIGIN") as? PayOrigin
        }
        // The field is set only when the extra is present, so a missing origin leaves the view
        // model's own value in place.
        if (payOrigin != null)
            viewModel.payOrigin = payOrigin

        // flowWithLifecycle stops collecting below STARTED and restarts on return;
        // getContentIfNotHandled yields null for an already consumed event, which is skipped, so a
        // re-delivered value does not fire twice.
        lifecycleScope.launch {
            viewModel.loadingPayMethodFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                val payMethod = it?.getContentIfNotHandled() ?: return@collect
                // In edit mode a gift card opens its details screen instead of being returned as the selection.
                if (isEditMode && payMethod.isGiftCard) {
                    val extras = Bundle().apply {
                        putSerializable("PAY_METHOD_EXTRA", payMethod)
                        putBoolean("JUST_LINKED", false)
                    }
                    navigateToActivity(GiftCardDetailsActivity::class, bundle = extras)
                } else if (!isEditMode || payMethod.type !== PayMethodType.GPAY) {
                    setResult(Activity.RESULT_OK, Intent().putExtra("SELECTED_PAY_METHOD_EXTRA", payMethod))
                    finish()
                    // finish() only schedules the close, so the tracking call after it still runs.
                    analyticsHelper.trackPayMethodSelected(payMethod.type, CoreAnalytics.Scope.MOBILE)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.disabledPayMethodFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                val payMethod = it?.getContentIfNotHandled() ?: return@collect
                val alert = buildAlert("disabledPayMethod").apply {
                    addNegativeButton(R.string.cancel)
                    // Branch order matters: PayPal, Venmo and ACH are matched by exact type before
                    // the gift-card and PLCC flags are tested. Anything unmatched falls to the
                    // generic card text.
                    when {
                        payMethod.type === PayMethodType.PAYPAL -> {
                            setTitleRes(R.string.temporary_disabled_paypal_title)
                            setMessageRes(R.string.temporary_disabled_paypal)
                            addPositiveButton(R.string.unlink_paypal) { viewModel.removePaymentMethod(payMethod) }
                        }
                        payMethod.type === PayMethodType.VENMO -> {
                            setTitleRes(R.string.temporary_disabled_title)
                            setMessageRes(R.string.temporary_disabled_venmo)
                            addPositiveButton(R.string.unlink_venmo) { viewModel.removePaymentMethod(payMethod) }
                        }
                        payMethod.type === PayMethodType.ACH -> {
                            setTitleRes(R.string.temporary_disabled_title)
                            setMessageRes(R.string.temporary_disabled_ach)
                            addPositiveButton(R.string.unlink_ach) { viewModel.removePaymentMethod(payMethod) }
                        }
                        payMethod.type.isGiftCard -> {
                            setTitleRes(R.string.gift_cards_disable_title)
                            setMessageRes(R.string.gift_cards_disable_message)
                            addPositiveButton(getString(R.string.unlink_gift_card_title, payMethod.type.typeName)) { viewModel.removePaymentMethod(payMethod) }
                        }
                        payMethod.type.isPlcc -> {
                            setTitleRes(R.string.temporary_disabled_title)
                            setMessageRes(R.string.temporary_disabled_plcc)
                            addPositiveButton(R.string.remove_card_title) { viewModel.removePaymentMethod(payMethod) }
                        }
                        // This branch adds no positive button, so a disabled GPAY alert offers
                        // only cancel and nothing can be removed from it.
                        payMethod.type === PayMethodType.GPAY -> {
                            setTitleRes(R.string.temporary_disabled_title)
                            setMessageRes(R.string.temporary_disabled_gpay)
                        }
                        else -> {
                            setTitleRes(R.string.temporary_disabled_credit_card_title)
                            setMessageRes(R.string.temporary_disabled_credit_card)
                            addPositiveButton(R.string.remove_card_title) { viewModel.removePaymentMethod(payMethod) }
                        }
                    }
                }
                alert.show()
            }
        }

        // Asks for confirmation before removing; removePaymentMethod runs only when the positive
        // button is tapped, just as in the disabled-method alert.
        lifecycleScope.launch {
            viewModel.removePayMethodFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                val payMethod = it?.getContentIfNotHandled() ?: return@collect
                val alert = buildAlert("removePayMethod").apply {
                    addNegativeButton(R.string.cancel)
                    when {
                        payMethod.type === PayMethodType.PAYPAL -> {
                            setTitleRes(R.string.unlink_paypal)
                            setMessageRes(R.string.are_you_sure_unlink_pay_pal)
                            addPositiveButton(R.string.unlink_paypal) { viewModel.removePaymentMethod(payMethod) }
                        }
                        payMethod.type === PayMethodType.VENMO -> {
                            setTitleRes(R.string.unlink_venmo)
                            setMessageRes(R.string.are_you_sure_unlink_venmo)
                            addPositiveButton(R.string.unlink_venmo) { viewModel.removePaymentMethod(payMethod) }
                        }
                        payMethod.type === PayMethodType.ACH -> {
                            setTitleRes(R.string.unlink_ach)
                            setMessageRes(R.string.are_you_sure_unlink_ach)
                            addPositiveButton(R.string.unlink_ach) { viewModel.removePaymentMethod(payMethod) }
                        }
                        payMethod.type.isGiftCard -> {
                            // Gift-card text is built at runtime from the type's name, with the
                            // identifier added to the message, instead of fixed string resources.
                            setTitle(getString(R.string.unlink_gift_card_title, payMethod.type.typeName))
                            setMessage(getString(R.string.unlink_gift_card_msg, payMethod.type.typeName, payMethod.identifier))
                            addPositiveButton(getString(R.string.unlink_gift_card_title, payMethod.type.typeName)) { viewModel.removePaymentMethod(payMethod) }
                        }
                        else -> {
                            setTitleRes(R.string.remove_card_title)
                            setMessageRes(R.string.remove_card_msg)
                            addPositiveButton(R.string.remove_card_title) { viewModel.removePaymentMethod(payMethod) }
                        }
                    }
                }
                alert.show()
            }
        }

        lifecycleScope.launch {
            viewModel.removedPayMethodFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                val payMethod = it?.getContentIfNotHandled() ?: return@collect
                // Only PayPal, Venmo and ACH get their own wording; gift cards, PLCC and other
                // cards all show the card-removed message.
                val msgId = when {
                    payMethod.type === PayMethodType.PAYPAL -> R.string.paypal_unlinked
                    payMethod.type === PayMethodType.VENMO -> R.string.venmo_unlinked
                    payMethod.type === PayMethodType.ACH -> R.string.ach_unlinked
                    else -> {
                        R.string.card_removed
                    }
                }
                // The action id comes back through onCheckMarkAction, which refreshes the list
                // once the check mark's action fires.
                showSuccessCheckMark(StringFormatter(msgId), actionId = "REFRESH_PAY_METHODS_ACTION")
                // Logs one removal per event, tagged with the tender derived from the method's
                // type.
                analyticsHelper.trackEvent("payment_method_removed", mapOf(
                    "card_type" to payMethod.type.getTender(),
                    "payment_method_removed" to 1
                ))
            }
        }

        lifecycleScope.launch {
            viewModel.refreshEventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                // The event carries nothing used here; only its arrival matters, and a consumed
                // one is skipped.
                it?.getContentIfNotHandled() ?: return@collect
                // The add screen opens in the mode that matches this screen, so a method added
                // there is treated as a selection or as a managed card.
                val mode = if (isEditMode) AddPayMethodMode.Edit else AddPayMethodMode.Select
                val bundle = AddPayMethodActivity.createModeBundle(mode)
                navigateToActivity(AddPayMethodActivity::class, bundle = bundle)
            }
        }

        // AndroidX requires registerForActivityResult to be called before the activity reaches
        // STARTED, so the launcher is registered here in onCreate and not later.
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data = result.data ?: return@registerForActivityResult
            val payMethod = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getSerializableExtra("SELECTED_PAY_METHOD_EXTRA", PayMethod::class.java)
            } else {
                data.getSerializableExtra("SELECTED_PAY_METHOD_EXTRA") as? PayMethod
            }) ?: return@registerForActivityResult
            // The && binds tighter than ||, so the result is dropped in edit mode, when the method
            // cannot pay, or when it cannot pay inside and the origin is PAY_INSIDE. For example,
            // canPay true and canPayInside false is dropped for PAY_INSIDE but returned for any
            // other origin.
            if (isEditMode || !payMethod.canPay || !payMethod.canPayInside && viewModel.payOrigin == PayOrigin.PAY_INSIDE)
                return@registerForActivityResult
            setResult(Activity.RESULT_OK, Intent().putExtra("SELECTED_PAY_METHOD_EXTRA", payMethod))
            finish()
        }

        enableEdgeToEdge()
        // The screen reads the loading state and list items straight from the view model's flows;
        // user actions go through the interaction handler.
        setContent {
            AppTheme {
                // remember keeps one handler across recompositions, holding this activity, the
                // launcher and the mode.
                PaymentMethodsScreen(
                    inProgressFlow = viewModel.isLoading,
                    paymentMethodItemsFlow = viewModel.payMethodItemsFlow,
                    interact = remember { PaymentMethodsInteractionHandler(this, launcher, isEditMode) },
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The list reloads every time the screen comes back to the foreground, which covers
        // returning from the add and details screens.
        viewModel.updatePayMethods()
    }

    override fun onCheckMarkAction(action: String?) {
        if (action == "REFRESH_PAY_METHODS_ACTION") {
            // The refresh runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // first.
            lifecycleScope.launch { viewModel.refreshPaymentMethods() }
        }
    }

    companion object {
        /** Opens the list to pick a method for a payment (or to manage them), with the current one marked. */
        fun launchCreditCardEdit(
            caller: BaseFenbenixActivity<*>,
            activityResultLauncher: ActivityResultLauncher<Intent>,
            currentPaymentMethod: PayMethod?,
            isEditMode: Boolean,
            payOrigin: PayOrigin,
        ) {
            // The keys must match those read in onCreate. A null current method is stored as null
            // and read back as null, leaving nothing marked.
            val bundle = Bundle().apply {
                putBoolean("IS_EDIT_MODE", isEditMode)
                putSerializable("SELECTED_PAY_METHOD_EXTRA", currentPaymentMethod)
                putSerializable("PAY_ORIGIN", payOrigin)
            }
            caller.launchActivityForResult(activityResultLauncher, PaymentMethodsActivity::class, bundle)
        }
    }
}

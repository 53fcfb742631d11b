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

@AndroidEntryPoint(BaseChevronActivity::class)
class PaymentMethodsActivity : Hilt_PaymentMethodsActivity<PaymentMethodsViewModel>() {

    override val viewModel: PaymentMethodsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra defaults to edit mode, so callers must pass false to get select mode.
        val isEditMode = intent.getBooleanExtra("IS_EDIT_MODE", true)
        viewModel.isEditMode = isEditMode

        // The typed overload exists from API 33. Older versions use the untyped call, where the
        // cast yields null on a type mismatch.
        val selectedPayMethod = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("SELECTED_PAY_METHOD_EXTRA", PayMethod::class.java)
        } else {
            intent.getSerializableExtra("SELECTED_PAY_METHOD_EXTRA") as? PayMethod
        }
        // The preselected method is only used when choosing, not when managing.
        if (!isEditMode)
            viewModel.selectedPayMethod = selectedPayMethod

        val payOrigin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("PAY_ORIGIN", PayOrigin::class.java)
        } else {
            intent.getSerializableExtra("PAY_ORIGIN") as? PayOrigin
        }
        // The view model keeps its own origin unless the caller supplied one.
        if (payOrigin != null)
            viewModel.payOrigin = payOrigin

        lifecycleScope.launch {
            // Collection pauses below STARTED, so navigation and dialogs never fire while the
            // screen is stopped.
            viewModel.loadingPayMethodFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                // A null value or null event content is skipped.
                val payMethod = it?.getContentIfNotHandled() ?: return@collect
                // In edit mode a gift card opens its details screen instead of being returned as the selection.
                if (isEditMode && payMethod.isGiftCard) {
                    val extras = Bundle().apply {
                        putSerializable("PAY_METHOD_EXTRA", payMethod)
                        putBoolean("JUST_LINKED", false)
                    }
                    navigateToActivity(GiftCardDetailsActivity::class, extras = extras)
                } else if (!isEditMode || payMethod.type !== PayMethodType.GPAY) {
                    setResult(Activity.RESULT_OK, Intent().putExtra("SELECTED_PAY_METHOD_EXTRA", payMethod))
                    finish()
                    // finish() only schedules the close, so this tracking call still runs.
                    analyticsHelper.trackAddPaymentInfo(payMethod.type, CoreAnalytics.Scope.MOBILE)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.disabledPayMethodFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                val payMethod = it?.getContentIfNotHandled() ?: return@collect
                val alert = buildAlert("disabledPayMethod").apply {
                    setCancelButton(R.string.cancel)
                    // The first matching branch wins, so the exact type checks come before the
                    // broader isGiftCard and isPlcc flags.
                    when {
                        payMethod.type === PayMethodType.PAYPAL -> {
                            setTitle(R.string.temporary_disabled_paypal_title)
                            setMessage(R.string.temporary_disabled_paypal)
                            addButton(R.string.unlink_paypal, { viewModel.removePayMethod(payMethod) })
                        }
                        payMethod.type === PayMethodType.VENMO -> {
                            setTitle(R.string.temporary_disabled_title)
                            setMessage(R.string.temporary_disabled_venmo)
                            addButton(R.string.unlink_venmo, { viewModel.removePayMethod(payMethod) })
                        }
                        payMethod.type === PayMethodType.ACH -> {
                            setTitle(R.string.temporary_disabled_title)
                            setMessage(R.string.temporary_disabled_ach)
                            addButton(R.string.unlink_ach, { viewModel.removePayMethod(payMethod) })
                        }
                        payMethod.type.isGiftCard -> {
                            setTitle(R.string.gift_cards_disable_title)
                            setMessage(R.string.gift_cards_disable_message)
                            addButton(getString(R.string.unlink_gift_card_title, payMethod.type.typeName),
                                { viewModel.removePayMethod(payMethod) })
                        }
                        payMethod.type.isPlcc -> {
                            setTitle(R.string.temporary_disabled_title)
                            setMessage(R.string.temporary_disabled_plcc)
                            addButton(R.string.remove_card_title, { viewModel.removePayMethod(payMethod) })
                        }
                        // A disabled GPAY gets only the cancel button and no remove action.
                        payMethod.type === PayMethodType.GPAY -> {
                            setTitle(R.string.temporary_disabled_title)
                            setMessage(R.string.temporary_disabled_gpay)
                        }
                        else -> {
                            setTitle(R.string.temporary_disabled_credit_card_title)
                            setMessage(R.string.temporary_disabled_credit_card)
                            addButton(R.string.remove_card_title, { viewModel.removePayMethod(payMethod) })
                        }
                    }
                }
                alert.show()
            }
        }

        lifecycleScope.launch {
            viewModel.removePayMethodFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                val payMethod = it?.getContentIfNotHandled() ?: return@collect
                val alert = buildAlert("removePayMethod").apply {
                    setCancelButton(R.string.cancel)
                    when {
                        payMethod.type === PayMethodType.PAYPAL -> {
                            setTitle(R.string.unlink_paypal)
                            setMessage(R.string.are_you_sure_unlink_pay_pal)
                            addButton(R.string.unlink_paypal, { viewModel.removePayMethod(payMethod) })
                        }
                        payMethod.type === PayMethodType.VENMO -> {
                            setTitle(R.string.unlink_venmo)
                            setMessage(R.string.are_you_sure_unlink_venmo)
                            addButton(R.string.unlink_venmo, { viewModel.removePayMethod(payMethod) })
                        }
                        payMethod.type === PayMethodType.ACH -> {
                            setTitle(R.string.unlink_ach)
                            setMessage(R.string.are_you_sure_unlink_ach)
                            addButton(R.string.unlink_ach, { viewModel.removePayMethod(payMethod) })
                        }
                        payMethod.type.isGiftCard -> {
                            setTitle(getString(R.string.unlink_gift_card_title, payMethod.type.typeName))
                            setMessage(getString(R.string.unlink_gift_card_msg, payMethod.type.typeName, payMethod.identifier))
                            addButton(getString(R.string.unlink_gift_card_title, payMethod.type.typeName), { viewModel.removePayMethod(payMethod) })
                        }
                        else -> {
                            setTitle(R.string.remove_card_title)
                            setMessage(R.string.remove_card_msg)
                            addButton(R.string.remove_card_title, { viewModel.removePayMethod(payMethod) })
                        }
                    }
                }
                alert.show()
            }
        }

        lifecycleScope.launch {
            viewModel.removedPayMethodFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                val payMethod = it?.getContentIfNotHandled() ?: return@collect
                val msgId = when {
                    payMethod.type === PayMethodType.PAYPAL -> R.string.paypal_unlinked
                    payMethod.type === PayMethodType.VENMO -> R.string.venmo_unlinked
                    payMethod.type === PayMethodType.ACH -> R.string.ach_unlinked
                    else -> {
                        R.string.card_removed
                    }
                }
                // This action string comes back through onCheckMarkAction, which triggers the list
                // refresh.
                showMessageDialog(msgId, action = "REFRESH_PAY_METHODS_ACTION")
                analyticsHelper.trackEvent("payment_method_removed", mapOf(
                    "card_type" to getTender(payMethod.type),
                    "payment_method_removed" to 1
                ))
            }
        }

        lifecycleScope.launch {
            viewModel.refreshEventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                it?.getContentIfNotHandled() ?: return@collect
                // The add screen opens in the same mode as this screen.
                val mode = if (isEditMode) AddPayMethodMode.Edit else AddPayMethodMode.Select
                val bundle = AddPayMethodActivity.createModeBundle(mode)
                navigateToActivity(AddPayMethodActivity::class, extras = bundle)
            }
        }

        // Registered during onCreate because the result API must register before the activity is
        // started.
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data = result.data ?: return@registerForActivityResult
            val payMethod = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getSerializableExtra("SELECTED_PAY_METHOD_EXTRA", PayMethod::class.java)
            } else {
                data.getSerializableExtra("SELECTED_PAY_METHOD_EXTRA") as? PayMethod
            }) ?: return@registerForActivityResult
            // && binds tighter than ||, so the canPayInside check only rejects a method when the
            // origin is PAY_INSIDE. In edit mode a returned method is never passed on as this
            // screen's result.
            if (isEditMode || !payMethod.canPay || !payMethod.canPayInside && viewModel.payOrigin == PayOrigin.PAY_INSIDE)
                return@registerForActivityResult
            setResult(Activity.RESULT_OK, Intent().putExtra("SELECTED_PAY_METHOD_EXTRA", payMethod))
            finish()
        }

        enableEdgeToEdge()
        setContent {
            PaymentMethodsContent(
                onBackClick = { finish() },
                onStartForResult = launcher::launch,
                isEditMode = isEditMode,
                viewModel = viewModel
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including returns from the add and gift card details screens.
        viewModel.updatePayMethods()
    }

    override fun onCheckMarkAction(action: String?) {
        if (action == "REFRESH_PAY_METHODS_ACTION") {
            viewModel.refreshPaymentMethods()
        }
    }

    companion object {
        /** Opens the pay methods for choosing one, the current one marked; the choice comes back to launcher. */
        fun launchCreditCardEdit(
            caller: Activity,
            activityResultLauncher: ActivityResultLauncher<Intent>,
            currentPaymentMethod: PayMethod?,
            isEditMode: Boolean,
            payOrigin: PayOrigin
        ) = activityResultLauncher.launch(
            Intent(caller, PaymentMethodsActivity::class.java)
                .putExtra("IS_EDIT_MODE", isEditMode)
                .putExtra("SELECTED_PAY_METHOD_EXTRA", currentPaymentMethod)
                .putExtra("PAY_ORIGIN", payOrigin)
        )
    }
}

/*
 * Base for payment screens that first takes TransactionData from the launching intent and hands it
 * to the view model, or closes the task when it is absent. It then turns the view model's event
 * flows into screen actions, such as launching screens, showing dialogs and toasts, and it
 * collects each flow only while the screen is at least STARTED. Results from launched screens,
 * fragment results and the Google Pay contract go back into the view model through the companion
 * callbacks. Pay methods are reloaded on resume after a pause, after ACH linking and when a
 * manually opened default-method dialog is cancelled.
 */
package com.fenbenix.chevron.feature.pay

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle.State.STARTED
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.contract.ApiTaskResult
import com.google.android.gms.wallet.contract.TaskResultContracts
import com.fenbenix.chevron.feature.security.auth.BaseAuthActivity
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.TransactionData
import com.fenbenix.chevron.utils.AchHelper
import com.fenbenix.chevron.utils.AchHelper.AchEvent
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.GPayHelper
import androidx.lifecycle.viewModelScope
import com.fenbenix.core.utils.Event
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch

/**
 * Subclasses supply the concrete view model and their PayOrigin; everything else is wired here in
 * onCreate.
 */
abstract class BasePayActivity<VM : BasePayViewModel> : BaseAuthActivity<VM>() {

    public abstract override val viewModel: VM

    @Inject
    lateinit var gPayHelper: GPayHelper

    @Inject
    @field:Named("BasePay")
    lateinit var achHelper: AchHelper

    /**
     * Registered as a property initializer, so it exists before the screen reaches STARTED, as the
     * Activity Result API requires; the result goes straight to the view model.
     */
    val googlePayLauncher = registerForActivityResult(
        TaskResultContracts.GetPaymentDataResult()
    ) { result -> handleGooglePayResult(this, result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without TransactionData the view model cannot be initialised, so the affinity stack is
        // finished and the early return skips all launcher and collector setup.
        val transactionData = intent.getTransactionData()
        if (transactionData != null) {
            viewModel.initWithTransaction(transactionData)
        } else {
            finishAffinity()
            return
        }

        // Three local launchers are registered in every onCreate, before STARTED, and are then
        // handed to the collectors and the loop that launch them.
        val addPayMethodLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { handleAddPayMethodResult(this, it) }
        val achLinkLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { handleAchLinkResult(this, it) }
        val chooseCardLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { handleSelectedPayMethod(this, it) }

        // AchHelper receives the view model scope's coroutine context rather than the activity's
        // lifecycleScope.
        achHelper.init(this, viewModel.viewModelScope.coroutineContext)

        lifecycleScope.launch {
            // The wrapper may be null, and getContentIfNotHandled yields null for content already
            // taken, so an event is acted on at most once even when collection restarts after the
            // screen stops and starts again.
            achHelper.resultStateFlow.flowWithLifecycle(lifecycle, STARTED).collect { eventWrapper ->
                eventWrapper?.getContentIfNotHandled()?.let { event ->
                    when (event) {
                        is AchEvent.AchLinked -> {
                            with(viewModel) {
                                // AchHelper already saved the linked account; the pay methods are
                                // reloaded with it, and it is only selected when usable.
                                updateStorePayMethods()
                                // The linked account is selected only if the view model accepts
                                // it; loading is cleared and the addition is tracked either way.
                                if (canUsePayMethod(event.payMethod)) {
                                    setPayMethod(event.payMethod)
                                }
                                isLoading.value = false
                                trackPaymentMethodAdded(event.payMethod)

                                this@BasePayActivity.showToast(R.string.ach_linked_msg)
                            }
                        }
                        is AchEvent.AchError -> {
                            // The retry from the event is passed on so the view model's error
                            // handling can repeat the ACH operation.
                            viewModel.handleException(
                                event.exception,
                                event.retry
                            )
                        }

                        is AchEvent.AchCanceled -> viewModel.isLoading.value = false

                    }
                }
            }
        }

        // Each collector gets its own coroutine because a collect call suspends for as long as its
        // flow runs, so a later collector in the same coroutine would never start.
        lifecycleScope.launch {
            collectPayMethodRequests(
                viewModel.payMethodRequestFlow,
                STARTED,
                this@BasePayActivity,
                addPayMethodLauncher
            )
        }

        lifecycleScope.launch {
            collectPayMethodSelectorEvents(
                viewModel.achPromptEventFlow,
                STARTED,
                this@BasePayActivity
            )
        }

        lifecycleScope.launch {
            viewModel.googlePayEventFlow
                .flowWithLifecycle(lifecycle, STARTED)
                .collect(GPayFlowCollector(this@BasePayActivity))
        }

        lifecycleScope.launch {
            collectAchLinkRequests(
                viewModel.paymentErrorEventFlow,
                STARTED,
                achLinkLauncher
            )
        }

        lifecycleScope.launch {
            collectAchTermsEvents(
                viewModel.termsUrlEventFlow,
                STARTED
            )
        }

        lifecycleScope.launch {
            // A dialog event opens the non-manual dialog with the default switch off, so
            // cancelling it does not reload pay methods.
            viewModel.dialogEventFlow
                .flowWithLifecycle(lifecycle, STARTED)
                .collect { it?.getContentIfNotHandled()?.let { showSetDefaultPayMethodDialog(false, false) } }
        }

        lifecycleScope.launch {
            EventCollectLoop(
                viewModel.addPaymentMethodEventFlow,
                this@BasePayActivity,
                STARTED,
                this@BasePayActivity,
                chooseCardLauncher
            ).run()
        }

        lifecycleScope.launch {
            collectRewardsRequests(viewModel.rewardsRequest, STARTED)
        }

        // Fragment results are matched by these request keys and are tied to this screen's
        // lifecycle.
        supportFragmentManager.setFragmentResultListener(
            "PAY_METHOD_SELECTED",
            this
        ) { requestKey, result -> onPayMethodSelected(this, requestKey, result) }

        supportFragmentManager.setFragmentResultListener(
            "ADD_PAY_METHOD",
            this
        ) { requestKey, result -> onAddPayMethod(this, requestKey, result) }

        viewModel.prepareInAuthPayload()
    }

    /**
     * Final, so subclasses cannot drop the reload; it runs only when wasPaused is set, which means
     * returning to the screen rather than resuming it for the first time.
     */
    final override fun onResume() {
        super.onResume()
        if (wasPaused) viewModel.updateStorePayMethods()
    }

    abstract fun getPayOrigin(): PayOrigin

    /**
     * The handler runs in lifecycleScope, so it is cancelled with the screen.
     */
    fun onLinkAchRequested(launcher: ActivityResultLauncher<Intent>) {
        lifecycleScope.launch { LinkAchRequestHandler(this@BasePayActivity, launcher).run() }
    }

    /**
     * isManual marks a dialog opened after the user picked a method, and only then does cancelling
     * reload pay methods; setAsDefault is the initial state of the switch.
     */
    fun showSetDefaultPayMethodDialog(
        isManual: Boolean,
        setAsDefault: Boolean,
    ) {
        // lateinit because the Compose dismiss callback refers to the dialog before create()
        // assigns it; that callback can only fire once the dialog is shown.
        lateinit var dialog: AlertDialog
        val builder: AlertDialog.Builder = AlertDialog.Builder(
            this,
            R.style.DialogTheme_FullWidth
        )
        val dialogContent =
            ComposeView(this).apply {
                setContent {
                    // remember keeps the switch state across recompositions; each toggle flips it
                    // and immediately passes the new value to proceedWithSelectedPayMethod.
                    var isDefaultMethod by remember { mutableStateOf(setAsDefault) }

                    SetDefaultPaymentMethodDialogContent(
                        viewModel = viewModel,
                        isDefaultMethod = isDefaultMethod,
                        onDefaultSwitchClick = {
                            isDefaultMethod = !isDefaultMethod

                            viewModel.proceedWithSelectedPayMethod(isDefaultMethod, false)
                        },
                        dismissDialog = { dialog.dismiss() },
                    )
                }
            }
        dialog = builder
            .setView(dialogContent)
            .setOnCancelListener(object : DialogInterface.OnCancelListener {
                override fun onCancel(dialog: DialogInterface) {
                    if (isManual)
                        viewModel.updateStorePayMethods()
                }
            })
            .create()
        // The observer stays registered only while the dialog is showing; removing it on dismiss
        // stops the lifecycle from holding the dismissed dialog.
        val dismissObserver = DialogDismissObserver(dialog)
        lifecycle.addObserver(dismissObserver)
        dialog.setOnDismissListener { lifecycle.removeObserver(dismissObserver) }

        // Showing a dialog on a finishing screen or a dead window token fails. The
        // BadTokenException is swallowed, and the popup is logged to analytics only after a
        // successful show.
        if (!isFinishing) {
            try {
                dialog.show()
                analyticsHelper.logPopupView("defaultPaymentMethod", viewModel.screenCategory)
            } catch (e: WindowManager.BadTokenException) {
                e.message
            }
        }
    }

    companion object {
        fun onPayMethodSelected(activity: BasePayActivity<*>, requestKey: String, result: Bundle) {
            // From API 33 the typed getSerializable is used, and older versions use a safe cast.
            // Anything that is not a PayMethod gives null and the result is ignored.
            val payMethod = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getSerializable("PAY_METHOD_SELECTED", PayMethod::class.java)
            } else {
                result.getSerializable("PAY_METHOD_SELECTED") as? PayMethod
            }
            payMethod?.let { method ->
                with(activity as BasePayActivity<BasePayViewModel>) {
                    if (viewModel.canUsePayMethod(method)) {
                        viewModel.setPayMethod(method)
                    }
                    // The dialog opens as manual with the switch on even when canUsePayMethod
                    // rejected the method.
                    showSetDefaultPayMethodDialog(isManual = true, setAsDefault = true)
                }
            }
        }

        fun onAddPayMethod(activity: BasePayActivity<*>, requestKey: String, result: Bundle) {
            // The Bundle is ignored; each result posts a new Event instance, so it counts as
            // unhandled even though the content is always Unit.
            activity.viewModel.addPaymentMethodEvent.value = Event(Unit)
        }

        fun handleGooglePayResult(activity: BasePayActivity<*>, result: ApiTaskResult<PaymentData>) {
            activity.viewModel.onGooglePayResult(result)
        }

        fun handleAchLinkResult(activity: BasePayActivity<*>, result: ActivityResult) {
            // The result code is not checked, so pay methods are reloaded whether linking finished
            // or was cancelled.
            activity.viewModel.updateStorePayMethods()
        }

        /**
         * Callback for the [PayMethod] a user selects on a launched screen.
         *
         * A usable returned PayMethod becomes the selected one; when it isn't the default
         * and no pay method was set before, the user is offered to make it the default.
         */
        fun handleSelectedPayMethod(activity: BasePayActivity<*>, result: ActivityResult) {
            val payMethod = result.data?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra("SELECTED_PAY_METHOD_EXTRA", PayMethod::class.java)
                } else {
                    it.getSerializableExtra("SELECTED_PAY_METHOD_EXTRA") as? PayMethod
                }
            }

            if (payMethod != null) {
                if (!payMethod.isDefault) {
                    // This check runs before setPayMethod below, so it sees the earlier state. For
                    // example, a non-default card returned while nothing is selected opens the
                    // dialog, and the card is then set.
                    if (activity.viewModel.paymentStateFlow.value.payMethod == null) {
                        activity.showSetDefaultPayMethodDialog(false, false)
                    }
                }
            }

            with(activity as BasePayActivity<BasePayViewModel>) {
                if (payMethod != null) {
                    viewModel.let { viewModel ->
                        if (viewModel.canUsePayMethod(payMethod)) {
                            viewModel.setPayMethod(payMethod)
                        }
                    }
                } else {
                    // A null result, from a cancelled screen or a missing or wrongly typed extra,
                    // is logged as an add-payment action instead of changing the selection.
                    viewModel.logActionAddPayment()
                }
            }
        }

        /**
         * Callback if the user added a Pay Method.
         * If the Pay Method can be used, it is selected and payment is tried again.
         */
        fun handleAddPayMethodResult(activity: BasePayActivity<*>, result: ActivityResult) {
            val payMethod = result.data?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra("SELECTED_PAY_METHOD_EXTRA", PayMethod::class.java)
                } else {
                    it.getSerializableExtra("SELECTED_PAY_METHOD_EXTRA") as? PayMethod
                }
            }
            payMethod?.let { method ->
                with(activity as BasePayActivity<BasePayViewModel>) {
                    if (viewModel.canUsePayMethod(method)) {
                        viewModel.setPayMethod(method)
                        // Payment is retried only after the new method is set; an unusable method
                        // leaves both the selection and the payment untouched.
                        viewModel.onPayClick()
                    }
                }
            }
        }
    }
}

/**
 * Reads the transaction with the typed getParcelableExtra from API 34 and a safe cast below that,
 * so it returns null when the extra is missing or of another type.
 */
private fun Intent.getTransactionData(): TransactionData? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        getParcelableExtra("TRANSACTION_DATA", TransactionData::class.java)
    } else {
        getParcelableExtra<Parcelable>("TRANSACTION_DATA") as? TransactionData
    }
}

package com.fenbenix.chevron.feature.home.account.paymethods.add

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.gift.add.AddGiftCardActivity
import com.fenbenix.chevron.feature.home.account.card.add.AddCreditCardActivity
import com.fenbenix.chevron.feature.home.account.paymethods.add.views.AddPayMethodScreen
import com.fenbenix.chevron.feature.security.pin.create.CreatePinActivity
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.utils.AchHelper
import com.fenbenix.chevron.utils.braintree.BrainTreeHelper
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.core.base.BaseFenbenixActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class AddPayMethodActivity : Hilt_AddPayMethodActivity<AddPayMethodViewModel>() {

    enum class PayMethodActionType {
        CREDIT,
        GIFT,
        PLCC,
    }

    @Inject
    lateinit var brainTreeHelper: BrainTreeHelper

    @Inject
    @field:Named("AddPay")
    lateinit var achHelper: AchHelper

    public override val viewModel: AddPayMethodViewModel by viewModels()

    /** The type waiting for a PIN to be created before it is linked. */
    var selectedPayMethodType: PayMethodType? = null

    private lateinit var selectPayMethodLauncher: ActivityResultLauncher<Intent>
    private lateinit var createPinLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.mode.value = intent.getModeExtra()

        // Launchers are registered before the activity is started.
        selectPayMethodLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), AddPayMethodResultCallback(this, 0)
        )
        createPinLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), AddPayMethodResultCallback(this, 1)
        )
        achHelper.init(this, viewModel.viewModelJob)

        lifecycleScope.launch {
            viewModel.eventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                when (val event = it?.getContentIfNotHandled()) {
                    AddPayMethodEvents.LocationRequest -> requestLocation()
                    is AddPayMethodEvents.LinkService -> linkService(event.payMethodType)
                    AddPayMethodEvents.AchDisabled -> showDisabled(R.string.temporary_disabled_title, R.string.temporary_disabled_ach)
                    AddPayMethodEvents.PayPalDisabled -> showDisabled(R.string.temporary_disabled_paypal_title, R.string.temporary_disabled_paypal)
                    AddPayMethodEvents.VenmoDisabled -> showDisabled(R.string.temporary_disabled_title, R.string.temporary_disabled_venmo)
                    else -> Unit
                }
            }
        }

        lifecycleScope.launch {
            achHelper.resultStateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                when (val event = it?.getContentIfNotHandled()) {
                    is AchHelper.AchEvent.AchLinked -> onPayMethodLinked(event.payMethod)
                    is AchHelper.AchEvent.AchError -> {
                        viewModel.isLoading.value = false
                        viewModel.handleException(event.exception, event.retry)
                    }
                    AchHelper.AchEvent.AchCanceled -> viewModel.isLoading.value = false
                    null -> Unit
                }
            }
        }

        lifecycleScope.launch {
            brainTreeHelper.events.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                when (val event = it?.getContentIfNotHandled()) {
                    is BrainTreeHelper.BrainTreeEvent.PaymentLinked -> onPayMethodLinked(event.payMethod)
                    is BrainTreeHelper.BrainTreeEvent.BrainTreeError -> {
                        viewModel.isLoading.value = false
                        viewModel.handleException(event.exception, event.callback)
                    }
                    is BrainTreeHelper.BrainTreeEvent.BrainTreeCanceled -> viewModel.isLoading.value = false
                    null -> Unit
                }
            }
        }

        observeLocation(AddPayMethodInvokeHandler(this, 0), AddPayMethodInvokeHandler(this, 1), true)

        // Deep link to link a bank account straight away.
        if (savedInstanceState == null && intent.getBooleanExtra(EXTRA_LINK_ACH, false)) {
            viewModel.onAchClicked()
        }

        enableEdgeToEdge()
        setContent {
            AppTheme {
                AddPayMethodScreen(viewModel.state, AddPayMethodInvokeHandler(this, 2))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.update()
        brainTreeHelper.handleReturnToApp(intent, viewModel.viewModelJob)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    /** Opens the screen that adds a card of the given kind; its result comes back to selectPayMethodLauncher. */
    fun startPayMethodAction(type: PayMethodActionType) {
        val isEdit = viewModel.mode.value == AddPayMethodMode.Edit
        when (type) {
            PayMethodActionType.CREDIT -> launchActivityForResult(
                selectPayMethodLauncher, AddCreditCardActivity::class,
                Bundle().apply { putBoolean(AddCreditCardActivity.EXTRA_IS_TECHRON, false) }
            )
            PayMethodActionType.GIFT -> launchActivityForResult(
                selectPayMethodLauncher, AddGiftCardActivity::class,
                Bundle().apply { putBoolean(AddGiftCardActivity.IS_EDIT_MODE, isEdit) }
            )
            PayMethodActionType.PLCC -> launchActivityForResult(
                selectPayMethodLauncher, AddCreditCardActivity::class,
                Bundle().apply { putBoolean(AddCreditCardActivity.EXTRA_IS_TECHRON, true) }
            )
        }
    }

    /** Links PayPal, Venmo or ACH; a user without a PIN creates one first. */
    private fun linkService(type: PayMethodType) {
        lifecycleScope.launch {
            if (viewModel.localUserHelper.hasPin()) {
                selectedPayMethodType = type
                AddPayMethodResultCallback(this@AddPayMethodActivity, 1)
                    .onActivityResult(ActivityResult(Activity.RESULT_OK, null))
            } else {
                selectedPayMethodType = type
                launchActivityForResult(createPinLauncher, CreatePinActivity::class)
            }
        }
    }

    private fun onPayMethodLinked(payMethod: PayMethod) {
        viewModel.isLoading.value = false
        setResult(Activity.RESULT_OK, Intent().putExtra(SELECTED_PAY_METHOD_EXTRA, payMethod))
        finish()
    }

    private fun showDisabled(title: Int, message: Int) {
        viewModel.isLoading.value = false
        buildAlert("disabledPayMethod").apply {
            setTitleRes(title)
            setMessageRes(message)
            addNegativeButton(R.string.close)
        }.show()
    }

    private fun Intent.getModeExtra(): AddPayMethodMode =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializableExtra(EXTRA_MODE, AddPayMethodMode::class.java)
        } else {
            getSerializableExtra(EXTRA_MODE) as? AddPayMethodMode
        }) ?: AddPayMethodMode.Edit

    companion object {
        private const val EXTRA_MODE = "ADD_PAY_METHOD_MODE"
        private const val EXTRA_LINK_ACH = "LINK_ACH"
        private const val SELECTED_PAY_METHOD_EXTRA = "SELECTED_PAY_METHOD_EXTRA"

        fun createModeBundle(mode: AddPayMethodMode): Bundle =
            Bundle().apply { putSerializable(EXTRA_MODE, mode) }

        fun modeBundle(mode: AddPayMethodMode): Bundle = createModeBundle(mode)

        fun createBundle(mode: AddPayMethodMode): Bundle = createModeBundle(mode)

        fun createArguments(mode: AddPayMethodMode): Bundle = createModeBundle(mode)

        fun createIntentExtra(mode: AddPayMethodMode): Bundle = createModeBundle(mode)

        fun createLinkAchBundle(): Bundle =
            createModeBundle(AddPayMethodMode.Edit).apply { putBoolean(EXTRA_LINK_ACH, true) }

        fun launch(caller: BaseFenbenixActivity<*>, launcher: ActivityResultLauncher<Intent>, mode: AddPayMethodMode) =
            caller.launchActivityForResult(launcher, AddPayMethodActivity::class, createModeBundle(mode))

        /** A card added on the next screen is handed back to whoever opened this one. */
        fun handleSelectedPayMethodResult(activity: AddPayMethodActivity, result: ActivityResult) {
            val data = result.data ?: return
            if (result.resultCode != Activity.RESULT_OK) return
            val payMethod = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getSerializableExtra(SELECTED_PAY_METHOD_EXTRA, PayMethod::class.java)
            } else {
                data.getSerializableExtra(SELECTED_PAY_METHOD_EXTRA) as? PayMethod
            }) ?: return
            activity.onPayMethodLinked(payMethod)
        }
    }
}

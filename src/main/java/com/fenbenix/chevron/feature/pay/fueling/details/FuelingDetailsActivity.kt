/*
 * Shows the pay-at-pump fueling details screen. On create it loads the car wash list from the
 * launching intent into view model state. It then subscribes to two view model event flows, one
 * opening the car wash picker and one moving on to the fueling process screen. Last, it hands view
 * model state to FuelingDetailsScreen in Compose. Both subscriptions run only while the activity
 * is at least STARTED, and getContentIfNotHandled lets each event act once even when collection
 * restarts.
 */
package com.fenbenix.chevron.feature.pay.fueling.details

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.pay.fueling.carwash.CarWashDialog
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessActivity
import com.fenbenix.chevron.model.CarWash
import com.fenbenix.chevron.model.PayOrigin
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenbenix.chevron.feature.home.account.help.tutorial.InteractionDispatcher
import com.fenbenix.chevron.feature.pay.BasePayActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.reflect.jvm.jvmName

@AndroidEntryPoint(BasePayActivity::class)
class FuelingDetailsActivity :
    Hilt_FuelingDetailsActivity<FuelingDetailsViewModel>() {

    /**
     * Tells BasePayActivity that payments here come from the pump flow.
     */
    override fun getPayOrigin(): PayOrigin = PayOrigin.PAY_AT_PUMP

    /**
     * Created on the first viewModel read and cached, scoped to this activity's
     * ViewModelStore.
     */
    private val viewModelLazy = ViewModelLazy(
        FuelingDetailsViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    /**
     * The first read, in onCreate after super.onCreate, creates the view model; later reads return
     * the same cached instance.
     */
    public override val viewModel: FuelingDetailsViewModel get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(viewModel) {
            // API 34 and up use the class-typed overload; older versions fall back to the older
            // generic overload, and both results are cast to a nullable list.
            val carWashList =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    intent.getParcelableArrayListExtra(
                        "CAR_WASH_ARRAY_LIST_EXTRA_KEY", CarWash::class.java
                    ) as List<CarWash>?
                } else {
                    intent.getParcelableArrayListExtra<CarWash>(
                        "CAR_WASH_ARRAY_LIST_EXTRA_KEY"
                    ) as List<CarWash>?
                }
            // A missing extra becomes an empty list, so the state is never null.
            carWashListState.value = carWashList ?: emptyList()
        }

        // Opens the car wash picker whenever the view model emits a request for it
        viewModel.optionalValue.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // Only the event's presence matters here; its content is not used, and an event
                // that was already handled is skipped.
                it?.getContentIfNotHandled()?.let {
                    with(viewModel) {
                        CarWashDialog().apply {
                            // The dialog gets a snapshot of the current list and selection when it
                            // opens; later state changes do not reach an open dialog.
                            carWashes = carWashList.value.toTypedArray()
                            selectedCarWash = carWash.value
                        }.show(supportFragmentManager, CarWashDialog::class.jvmName)
                    }
                    // Logged only when the picker is actually shown, not for events that were
                    // already handled.
                    analyticsHelper.logPopupView(
                        getString(R.string.fueling_add_car_wash), "payConfirmDetails"
                    )
                }
            }.launchIn(lifecycleScope)

        viewModel.transactionEvent.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // The transaction payload goes to FuelingProcessActivity as a Parcelable under
                // "TRANSACTION_DATA".
                it?.getContentIfNotHandled()?.let { data ->
                    navigateToActivity(
                        FuelingProcessActivity::class,
                        bundle = Bundle().apply { putParcelable("TRANSACTION_DATA", data) }
                    )
                }
            }.launchIn(lifecycleScope)

        // Edge-to-edge is turned on before the content is set.
        enableEdgeToEdge()
        setContent { FuelingDetailsContent() }
    }

    /**
     * Arguments are passed by position, so their order must match FuelingDetailsScreen's
     * parameters. The InteractionDispatcher is remembered with this activity as key, so
     * recomposition does not create a new one.
     */
    @Composable
    private fun FuelingDetailsContent() = AppTheme {
        with(viewModel) {
            FuelingDetailsScreen(
                isLoading, pumpNumber, transactionData?.store, paymentStateFlow, messageFlow, achDiscountedFlow,
                achAvailableFlow, rewardsAccountFlow, carWash, carWashList, loyaltyState, hasPayMethods, voucherHidden,
                remember(this@FuelingDetailsActivity) { InteractionDispatcher(this@FuelingDetailsActivity, 17) }
            )
        }
    }

    companion object
}

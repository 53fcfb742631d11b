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
import com.fenbenix.core.base.BaseFenbenixActivity
import com.fenbenix.core.utils.logPopupView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.reflect.jvm.jvmName

@AndroidEntryPoint(BaseFenbenixActivity::class)
class FuelingDetailsActivity :
    Hilt_FuelingDetailsActivity<FuelingDetailsViewModel>() {

    override val payOrigin: PayOrigin = PayOrigin.PAY_AT_PUMP

    /**
     * Created on the first getViewModel() call and cached, scoped to this activity's
     * ViewModelStore.
     */
    private val viewModelLazy = ViewModelLazy(
        FuelingDetailsViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    override fun getViewModel(): FuelingDetailsViewModel = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(getViewModel()) {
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
            // A missing extra becomes an empty list, so the state never holds null.
            carWashListState.value = carWashList ?: emptyList()
        }

        // Opens the car wash picker whenever the view model emits a request for it
        getViewModel().optionalValue.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // Only unhandled content opens the dialog, so collection restarting on STARTED
                // does not show it again.
                it?.getContentIfNotHandled()?.let {
                    with(getViewModel()) {
                        CarWashDialog().apply {
                            // The dialog gets an array copy and the selection as they are when it
                            // opens, not live state.
                            carWashes = carWashList.value.toTypedArray()
                            selectedCarWash = carWash.value
                        }.showDialog(supportFragmentManager, CarWashDialog::class.jvmName)
                    }
                    analyticsHelper.logPopupView(
                        getString(R.string.fueling_add_car_wash), "payConfirmDetails"
                    )
                }
            }.launchIn(lifecycleScope)

        // Collected only while STARTED, so navigation never starts while the activity is stopped.
        getViewModel().transactionEvent.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                it?.getContentIfNotHandled()?.let { data ->
                    navigateToActivity(
                        FuelingProcessActivity::class,
                        bundle = Bundle().apply { putParcelable("TRANSACTION_DATA", data) }
                    )
                }
            }.launchIn(lifecycleScope)

        // Edge-to-edge is set before setContent so the first composed frame already uses it.
        enableEdgeToEdge()
        setContent { FuelingDetailsContent() }
    }

    companion object
}

/*
 * Shows the pump-selection screen using the transaction data, car washes and available pump
 * numbers read from the launching intent. When the view model emits a pump selection, the activity
 * stores the pump on the transaction, opens the fueling details screen with the transaction and
 * car washes, and records an add-to-cart event. provideIntentExtras builds the bundle that
 * onCreate reads back, using the same three keys. The view model receives the transaction before
 * the collector and the UI start.
 */
package com.fenbenix.chevron.feature.pay.fueling.pump

import androidx.core.os.bundleOf
import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenbenix.chevron.feature.pay.fueling.details.FuelingDetailsActivity
import com.fenbenix.chevron.model.CarWash
import com.fenbenix.chevron.model.TransactionData
import androidx.compose.runtime.remember
import com.fenbenix.chevron.feature.home.account.help.tutorial.InteractionDispatcher
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.core.utils.CoreAnalytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class FuelingPumpActivity : Hilt_FuelingPumpActivity<FuelingPumpViewModel>() {

    public override val viewModel: FuelingPumpViewModel by viewModels()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 34 and later use the typed getter; older releases use the untyped getter and a safe
        // cast, so an extra of the wrong type becomes null instead of throwing.
        val transactionData: TransactionData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableExtra("TRANSACTION_DATA", TransactionData::class.java)
        } else {
            val extra: Parcelable? = intent.getParcelableExtra<Parcelable>("TRANSACTION_DATA")
            extra as? TransactionData
        }
        // A missing car wash list becomes an empty list so that it can still be forwarded to the
        // details screen.
        val carWash: ArrayList<CarWash> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableArrayListExtra("CAR_WASH_ARRAY_LIST_EXTRA_KEY", CarWash::class.java)
        } else {
            intent.getParcelableArrayListExtra<CarWash>("CAR_WASH_ARRAY_LIST_EXTRA_KEY")
        } ?: arrayListOf()
        val pumpNumbers = intent.getIntArrayExtra("AVAILABLE_PUMPS_EXTRA_KEY") ?: IntArray(0)
        // Without transaction data there is nothing to pay for, so the activity finishes along
        // with those below it in its affinity. It returns before the view model, collector or UI
        // are set up.
        if (transactionData == null) {
            finishAffinity()
            return
        }
        this.viewModel.saveIsChevronTexCard(transactionData)
        // Opens the fueling details once a pump has been chosen
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. Null events, or events
            // whose content comes back null, are skipped.
            this@FuelingPumpActivity.viewModel.pumpSelection
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    val pump = event?.getContentIfNotHandled() ?: return@collect
                    // The same transaction object is updated in place and then bundled, so the
                    // details screen receives the chosen pump.
                    transactionData.pumpNumber = pump
                    val activityExtras = Bundle().apply {
                        putParcelable("TRANSACTION_DATA", transactionData)
                        putParcelableArrayList("CAR_WASH_ARRAY_LIST_EXTRA_KEY", carWash)
                    }
                    this@FuelingPumpActivity.navigateToActivity(
                        FuelingDetailsActivity::class,
                        bundle = activityExtras
                    )
                    this@FuelingPumpActivity.analyticsHelper.trackAddToCart(
                        pump,
                        transactionData.store,
                        transactionData.store.hasChevTexRewards,
                        CoreAnalytics.Scope.MOBILE
                    )
                }
        }
        enableEdgeToEdge()
        // The remembered InteractionDispatcher is built once per composition rather than on every
        // recomposition.
        setContent {
            AppTheme {
                FuelingPumpScreen(
                    pumpNumbers,
                    viewModel.selectedPump,
                    viewModel.showRewardsNotSupported,
                    remember { InteractionDispatcher(this, 19) }
                )
            }
        }
    }

    companion object {
        /**
         * The keys must match the ones read in onCreate. The pumps become an IntArray and the car
         * washes an ArrayList to fit the Bundle setters, so listOf(3, 7) is stored as
         * intArrayOf(3, 7).
         */
        fun provideIntentExtras(data: TransactionData, availPumps: List<Int>, carWashes: List<CarWash>) = Bundle().apply {
            putParcelable("TRANSACTION_DATA", data)
            putIntArray("AVAILABLE_PUMPS_EXTRA_KEY", availPumps.toIntArray())
            putParcelableArrayList("CAR_WASH_ARRAY_LIST_EXTRA_KEY", ArrayList(carWashes))
        }
    }
}

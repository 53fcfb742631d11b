package com.fenbenix.chevron.feature.register.alldone

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbenix.chevron.feature.home.main.HomeActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class AllDoneActivity : Hilt_AllDoneActivity<AllDoneViewModel>() {

    override val viewModel: AllDoneViewModel by viewModels()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableEdgeToEdge()
        setContent {
            // Collected at this level so the "later" branch passes the value current when the
            // button is tapped, not one captured when the content was first set.
            val hasGPay by viewModel.hasGPayFlow.collectAsStateWithLifecycle()

            AllDoneScreen(
                hasGPayFlow = viewModel.hasGPayFlow,
                interact = {
                    when (it) {
                        is AllDoneInteraction.AddPaymentMethodSelected -> {
                            viewModel.startPayment()
                        }
                        is AllDoneInteraction.AddPaymentMethodLaterSelected -> {
                            viewModel.navigateToProfile(hasGPay)
                        }
                    }
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-queried every time the activity returns to the foreground, so the flow, and with it
        // the Google Pay row, reflects any change made while the activity was paused.
        viewModel.checkGPay()
    }

    /**
     * Home for this flow is HomeActivity.
     */
    override fun navigateToHome() {
        navigateToActivity(HomeActivity::class)
    }
}

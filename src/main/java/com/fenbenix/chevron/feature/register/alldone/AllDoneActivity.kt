/*
 * Hosts the end-of-registration Compose screen and turns its two interactions into navigation plus
 * click tracking: adding a payment method opens AddPayMethodActivity in Registration mode, and
 * adding one later opens HomeActivity. The screen reads the view model's gPayReadyFlow, and
 * checkGPay is called on each resume.
 */
package com.fenbenix.chevron.feature.register.alldone

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodMode
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.core.utils.CoreAnalytics
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_AllDoneActivity as a subclass of BaseChevronActivity, so the class extends
 * that generated type, parameterised by its view model.
 */
@AndroidEntryPoint(BaseChevronActivity::class)
class AllDoneActivity : Hilt_AllDoneActivity<AllDoneViewModel>() {

    override val viewModel: AllDoneViewModel by viewModels()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableEdgeToEdge()
        setContent {
            AppTheme {
                AllDoneScreen(
                    hasGPayFlow = viewModel.gPayReadyFlow,
                    interact = {
                        when (it) {
                            is AllDoneInteraction.AddPaymentMethodSelected -> {
                                navigateToActivity(
                                    AddPayMethodActivity::class,
                                    bundle = AddPayMethodActivity.createModeBundle(AddPayMethodMode.Registration),
                                )
                                // Tracked with only the cta, while the later option below passes
                                // IN_PAGE as the click type.
                                trackClick(it.cta)
                            }
                            is AllDoneInteraction.AddPaymentMethodLaterSelected -> {
                                navigateToActivity(HomeActivity::class)
                                trackClick(it.cta, CoreAnalytics.ClickType.IN_PAGE)
                            }
                        }
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Repeated on every resume, including the return from AddPayMethodActivity, rather than
        // run once in onCreate.
        viewModel.checkGPay()
    }

    override fun openHome() {
        navigateToActivity(HomeActivity::class)
    }
}

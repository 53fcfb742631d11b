package com.fenbenix.chevron.feature.rewards.center

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.fenbenix.chevron.feature.rewards.activevoucherdetails.ActiveVoucherDetailsActivity
import com.fenbenix.chevron.feature.tutorial.HowItWorksActivity
import dagger.hilt.android.AndroidEntryPoint

/** The user's rewards: points, the fuel discount they lead to, active vouchers and how to earn more. */
@AndroidEntryPoint(BaseChevronActivity::class)
class RewardsCenterActivity : Hilt_RewardsCenterActivity<RewardsCenterViewModel>() {

    override val viewModel: RewardsCenterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            RewardsCenterScreen(
                ctrVoucherHoldFlow = viewModel.ctrVoucherHoldStateFlow,
                activeVouchersFlow = viewModel.activeVouchersFlow,
                rewardsFlow = viewModel.rewardsStateFlow,
                offersFlow = viewModel.offersState,
                fuelDiscount = viewModel.maxCentsPerGallon,
                interact = ::onInteraction,
            )
        }
    }

    private fun onInteraction(interaction: RewardsCenterInteractions) {
        when (interaction) {
            RewardsCenterInteractions.Back -> finish()
            is RewardsCenterInteractions.OnClickHowToFuelUp -> {
                startActivity(Intent(this, HowItWorksActivity::class.java))
                trackClick(interaction.label)
            }
            is RewardsCenterInteractions.OnClickActiveVoucher -> {
                val voucher = interaction.voucher
                startActivity(
                    Intent(this, ActiveVoucherDetailsActivity::class.java)
                        .putExtra(ActiveVoucherDetailsActivity.KEY_VOUCHER, voucher)
                )
                val params = LinkedHashMap<String, String>()
                voucher.text?.let { params["offer_title"] = it }
                voucher.retailer?.name?.let { params["offer_label"] = it }
                analyticsHelper.trackEvent("my_active_reward_click", params)
            }
            is RewardsCenterInteractions.ShowCTRVoucherHoldMessage -> {
                val holdState = viewModel.ctrVoucherHoldStateFlow.value
                createAlert().apply {
                    setTitle(holdState.alertTitle)
                    setMessage(holdState.alertDescription)
                    show()
                }
                trackClick(interaction.label)
            }
        }
    }
}

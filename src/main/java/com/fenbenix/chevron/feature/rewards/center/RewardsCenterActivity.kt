package com.fenbenix.chevron.feature.rewards.center

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.remember
import com.fenbenix.chevron.feature.home.account.help.tutorial.InteractionDispatcher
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
                interact = remember { InteractionDispatcher(this, 28) },
            )
        }
    }
}

package com.fenbenix.chevron.feature.rewards

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** The user's linked grocery rewards cards, each of which can be unlinked. */
@AndroidEntryPoint(BaseChevronActivity::class)
class RewardsListActivity : Hilt_RewardsListActivity<RewardsListViewModel>() {

    override val viewModel: RewardsListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        lifecycleScope.launch {
            viewModel.rewardsAccountEvent.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                it?.getContentIfNotHandled()?.let { account ->
                    buildAlert("unlinkRewards").apply {
                        setMessageRes(R.string.are_you_sure_unlink_rewards)
                        addPositiveButton(R.string.yes) { viewModel.unlink(account) }
                        addNegativeButton(R.string.cancel)
                        show()
                    }
                }
            }
        }
        setContent {
            AppTheme {
                RewardsListScreen(state = viewModel.state, store = ::finish)
            }
        }
    }
}

package com.fenbenix.chevron.feature.home.account.chevroncards

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.misc.webcontent.WebContentActivity
import com.fenbenix.chevron.feature.misc.webcontent.WebContentFlowType
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.core.utils.CoreAnalytics
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class ChevronCardsActivity : Hilt_ChevronCardsActivity<ChevronCardsViewModel>() {

    override val viewModel by viewModels<ChevronCardsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                ChevronCardsScreen(::onInteraction)
            }
        }
    }

    private fun onInteraction(event: ChevronCardsEvent) {
        when (event) {
            ChevronCardsEvent.OnBackNavClicked -> finish()
            is ChevronCardsEvent.OnMoreAboutChevronCardsClick -> {
                openCustomTab(MORE_ABOUT_CARDS_LINK, true)
                trackButtonClick(event.eventName)
            }
            ChevronCardsEvent.OnManageAccountClick -> {
                // The brand card account is managed by the card issuer, in the web content screen.
                navigateToActivity(
                    WebContentActivity::class,
                    bundle = WebContentActivity.createArguments(
                        MANAGE_ACCOUNT_LINK,
                        CoreAnalytics.ScreenData("manageFleetCards", "wallet"),
                        R.string.manage_account,
                        WebContentFlowType.SYPI
                    )
                )
                trackClick(R.string.manage_account)
            }
            ChevronCardsEvent.OnManageBusinessAccountClick -> {
                openCustomTab(MANAGE_BUSINESS_ACCOUNT_LINK, true)
                trackClick(R.string.manage_account)
            }
        }
    }

    companion object {
        const val MANAGE_ACCOUNT_LINK = "https://partner-a.example/manage-account"
        private const val MORE_ABOUT_CARDS_LINK = "https://partner-a.example/mobile"
        private const val MANAGE_BUSINESS_ACCOUNT_LINK = "https://partner-b.example/my-account/"
    }
}

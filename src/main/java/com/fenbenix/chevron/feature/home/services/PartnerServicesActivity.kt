package com.fenbenix.chevron.feature.home.services

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class PartnerServicesActivity : Hilt_PartnerServicesActivity<PartnerServicesViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawing goes behind the system bars, so the screen must pad itself away from them.
        enableEdgeToEdge()
        setContent {
            AppTheme {
                PartnerServicesScreen { interaction ->
                    when (interaction) {
                        PartnerServicesInteraction.CloseSelected -> finish()
                        PartnerServicesInteraction.ChevronAutoClubSelected -> {
                            openCustomTab("https://partner-membership.example/?utm_source=app&utm_medium=menu&utm_campaign=all", false)
                            trackClick("PartnerMembership")
                        }
                        PartnerServicesInteraction.AcornsSelected -> {
                            openCustomTab("https://www.acorns.com/earn/foundmoney/chevron/", false)
                            trackClick("InvestWithAcorns")
                        }
                    }
                }
            }
        }
    }

    // This screen needs no extra setup.
    fun setupObservers() {}

    /**
     * Created lazily on first access and kept for the life of this activity across configuration
     * changes.
     */
    override val viewModel: PartnerServicesViewModel by viewModels()

    companion object
}

package com.fenbenix.chevron.feature.home.account.help.delete

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * The privacy-rights page with the request to delete the user's data; the request itself is
 * confirmed in CaDeleteAccountConfirmDialog.
 */
@AndroidEntryPoint(BaseChevronActivity::class)
internal class CaDeleteAccountActivity : Hilt_CaDeleteAccountActivity<CaDeleteAccountViewModel>() {

    override val viewModel: CaDeleteAccountViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppTheme {
                CaDeleteAccountScreen(
                    contentFlow = viewModel.privacyRightsContentFlow,
                    backClick = { finish() },
                    deleteClick = { cta ->
                        // Only one confirmation dialog at a time.
                        if (supportFragmentManager.findFragmentByTag(CaDeleteAccountConfirmDialog.TAG) == null) {
                            CaDeleteAccountConfirmDialog().show(supportFragmentManager, CaDeleteAccountConfirmDialog.TAG)
                        }
                        trackClick(cta)
                    },
                )
            }
        }
    }
}

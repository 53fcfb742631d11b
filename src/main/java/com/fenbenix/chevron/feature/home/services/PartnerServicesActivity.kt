/*
 * Hosts the partner services screen. onCreate turns on edge-to-edge drawing, then sets Compose
 * content that shows PartnerServicesScreen inside AppTheme. Screen interactions go to an
 * InteractionDispatcher built from this activity with argument 4. The dispatcher is remembered
 * with the activity as key, so recomposition reuses one instance.
 */
package com.fenbenix.chevron.feature.home.services

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.remember
import com.fenbenix.chevron.feature.home.account.help.tutorial.InteractionDispatcher
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class PartnerServicesActivity : Hilt_PartnerServicesActivity<PartnerServicesViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppTheme {
                PartnerServicesScreen(remember(this@PartnerServicesActivity) { InteractionDispatcher(this@PartnerServicesActivity, 4) })
            }
        }
    }

    // This screen needs no extra setup.
    fun setupObservers() {}

    /**
     * Created lazily through the activity's ViewModelProvider, so it outlives configuration
     * changes, and Hilt supplies its constructor dependencies.
     */
    override val viewModel: PartnerServicesViewModel by viewModels()

    companion object
}

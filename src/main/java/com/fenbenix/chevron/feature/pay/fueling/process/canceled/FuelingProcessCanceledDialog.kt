/*
 * Shows the fueling-canceled bottom dialog as a Compose view rather than an inflated layout.
 * onCreateView renders FuelingProcessCanceledView inside AppTheme, passing the title and subtitle
 * strings and an InteractionDispatcher bound to this fragment.
 */
package com.fenbenix.chevron.feature.pay.fueling.process.canceled

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.chevron.extramile.R
import androidx.compose.runtime.remember
import com.fenbenix.chevron.feature.base.BaseChevronBottomDialogFragment
import com.fenbenix.chevron.feature.home.account.help.tutorial.InteractionDispatcher
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates the superclass named below, which extends BaseChevronBottomDialogFragment and
 * performs injection for this fragment.
 */
@AndroidEntryPoint(BaseChevronBottomDialogFragment::class)
class FuelingProcessCanceledDialog : Hilt_FuelingProcessCanceledDialog<FuelingProcessCanceledViewModel>() {

    /**
     * Created lazily on first access and scoped to this fragment.
     */
    override val viewModel: FuelingProcessCanceledViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the ComposeView detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    FuelingProcessCanceledView(
                        stringResource(id = R.string.pay_fueling_title_canceled),
                        stringResource(id = R.string.pay_fueling_sub_title_canceled),
                        remember(this@FuelingProcessCanceledDialog) { InteractionDispatcher(this@FuelingProcessCanceledDialog, 18) }
                    )
                }
            }
        }
    }

    companion object
}

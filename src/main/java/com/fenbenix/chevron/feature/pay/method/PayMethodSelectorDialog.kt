/*
 * Shows a dialog whose Compose content lists pay methods for a pay origin. newInstance writes both
 * values into the fragment arguments through the property delegates. onAttach reads them back and
 * passes them to the view model, and the composed screen renders the view model's payMethods.
 */
package com.fenbenix.chevron.feature.pay.method

import com.fenbenix.chevron.feature.base.BaseChevronDialogFragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayOrigin
import androidx.compose.runtime.Composable
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronDialogFragment::class)
class PayMethodSelectorDialog : Hilt_PayMethodSelectorDialog<PayMethodSelectorViewModel>() {
    private var payOrigin by PayOriginArgument()
    private var payMethods by PayMethodsArgument()

    override val viewModel by viewModels<PayMethodSelectorViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Runs on every attach, so a recreated dialog refills the view model from the saved
        // arguments; without newInstance the delegate getters throw instead.
        viewModel.refreshPayMethods(payMethods, payOrigin)
    }

    @Composable
    private fun DialogContent() = AppTheme {
        PayMethodSelectorScreen(
            viewModel.payMethods,
            PayMethodSelectorCallback(this, 0),
            PayMethodSelectorCallback(this, 1)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Releases the composition when the fragment's view lifecycle is destroyed, not merely
        // when the view detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { DialogContent() }
    }

    companion object {
        fun newInstance(payMethods: List<PayMethod>, payOrigin: PayOrigin) = PayMethodSelectorDialog().apply {
            // The delegate stores an array, so the list is converted first.
            this.payMethods = payMethods.toTypedArray()
            this.payOrigin = payOrigin
        }
    }
}

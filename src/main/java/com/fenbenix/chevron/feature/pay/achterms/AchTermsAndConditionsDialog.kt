package com.fenbenix.chevron.feature.pay.achterms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenbenix.chevron.feature.base.BaseChevronDialogFragment
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.core.utils.CoreAnalytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** Asks the user to agree to the bank-payment terms found at [agreementUrl]. */
@AndroidEntryPoint(BaseChevronDialogFragment::class)
class AchTermsAndConditionsDialog : Hilt_AchTermsAndConditionsDialog<AchTermsAndConditionsDialogViewModel>() {

    override val viewModel: AchTermsAndConditionsDialogViewModel by viewModels()

    /** Kept in the arguments, so it survives the dialog being recreated. */
    var agreementUrl: String
        get() = arguments?.getString(AGREEMENT_URL).orEmpty()
        set(value) {
            arguments = (arguments ?: Bundle()).apply { putString(AGREEMENT_URL, value) }
        }

    /** The click on a button of the screen, tracked with its label. */
    fun dispatchInteraction(cta: String) = trackCtaClick(cta, CoreAnalytics.ClickType.BUTTON)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        lifecycleScope.launch {
            viewModel.agreed.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                it?.getContentIfNotHandled()?.let { dismiss() }
            }
        }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    val handler = remember(this@AchTermsAndConditionsDialog) {
                        AchTermsInteractionHandler(this@AchTermsAndConditionsDialog, 2)
                    }
                    AchTermsAndConditionsScreen(viewModel.fromSettings) { handler(it) }
                }
            }
        }
    }

    companion object {
        private const val AGREEMENT_URL = "AGREEMENT_URL"

        fun newInstance(agreementUrl: String) = AchTermsAndConditionsDialog().apply { this.agreementUrl = agreementUrl }
    }
}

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
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronBottomDialogFragment::class)
class FuelingProcessCanceledDialog : Hilt_FuelingProcessCanceledDialog<FuelingProcessCanceledViewModel>() {

    override val viewModel: FuelingProcessCanceledViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than the
            // window. It is released when the dialog's view is destroyed and rebuilt with a new
            // view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppThemeWrapper {
                    BackdropCompose()
                    // onBackClick is null, so this view gets no back callback of its own.
                    CancelView(
                        imageResId = R.drawable.pay_fueling_canceled,
                        title = stringResource(id = R.string.pay_fueling_title_canceled),
                        description = stringResource(id = R.string.pay_fueling_sub_title_canceled),
                        onBackClick = null
                    )
                }
            }
        }
    }

    companion object
}

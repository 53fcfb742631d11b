package com.fenbenix.chevron.feature.home.storeselector

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.fenbenix.chevron.feature.base.BaseChevronBottomDialogFragment
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Lets the user pick one of several nearby stores. The choice goes back to the home screen as the
 * fragment result "SELECT_STORE", with the store and the pay origin the dialog was opened for.
 */
@AndroidEntryPoint(BaseChevronBottomDialogFragment::class)
class StoreSelectorDialog : Hilt_StoreSelectorDialog<StoreSelectorViewModel>() {

    override val viewModel: StoreSelectorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        val stores = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelableArrayList(STORES_KEY, Store::class.java)
        } else {
            @Suppress("DEPRECATION") args.getParcelableArrayList(STORES_KEY)
        }
        viewModel.setStores(stores.orEmpty())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    StoreSelectorScreen(storesFlow = viewModel.stores, onClick = ::onStoreSelected)
                }
            }
        }
    }

    private fun onStoreSelected(store: Store) {
        parentFragmentManager.setFragmentResult(
            "SELECT_STORE",
            bundleOf("SELECT_STORE" to store, "PAY_ORIGIN" to requireArguments().getSerializable("PAY_ORIGIN"))
        )
        dismiss()
    }

    companion object {
        private const val STORES_KEY = "STORES"

        fun newInstance(stores: List<*>, payOrigin: PayOrigin) = StoreSelectorDialog().apply {
            arguments = bundleOf(
                STORES_KEY to ArrayList(stores.filterIsInstance<Store>()),
                "PAY_ORIGIN" to payOrigin,
            )
        }
    }
}

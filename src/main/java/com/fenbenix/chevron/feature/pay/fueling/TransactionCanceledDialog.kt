/*
 * Shows the bottom dialog for a canceled transaction and binds its layout to a view model that
 * Hilt injects; no dismiss result is acted on.
 */
package com.fenbenix.chevron.feature.pay.fueling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.chevron.extramile.R
import com.fenbenix.chevron.databinding.FrgTransactionCanceledDialogBinding
import com.fenbenix.chevron.feature.base.BaseChevronBottomDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronBottomDialogFragment::class)
class TransactionCanceledDialog : Hilt_TransactionCanceledDialog<TransactionCanceledViewModel>() {

    /**
     * Left empty, so a dismiss result from this dialog triggers nothing.
     */
    override fun onDismissResult(result: Bundle) {

    }

    /**
     * Hilt builds the view model because it needs a LocalUserHelper. Scoped to this dialog.
     */
    override val viewModel: TransactionCanceledViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FrgTransactionCanceledDialogBinding>(inflater, R.layout.frg_transaction_canceled_dialog, null, false)
        // Setting the view model lets the layout's binding expressions read from it.
        binding.viewModel = viewModel
        return binding.root
    }
}

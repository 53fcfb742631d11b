package com.fenbenix.chevron.feature.pay.fueling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.chevron.extramile.R
import com.fenbenix.chevron.databinding.FrgTransactionCanceledDialogBinding
import com.fenbenix.chevron.feature.base.BaseChevronBottomDialogFragment
import com.fenbenix.core.base.BaseFenbenixViewModel

class TransactionCanceledDialog : BaseChevronBottomDialogFragment<TransactionCanceledViewModel>() {

    override fun onDialogDismissed() {

    }

    /**
     * Goes through viewModelFactory because the view model needs a LocalUserHelper. Scoped to this
     * dialog.
     */
    override fun createViewModel(): BaseFenbenixViewModel =
        ViewModelProvider(this, viewModelFactory)[TransactionCanceledViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and not attached, because the fragment adds the returned root
        // itself.
        val binding = DataBindingUtil.inflate<FrgTransactionCanceledDialogBinding>(inflater, R.layout.frg_transaction_canceled_dialog, null, false)
        // Set before returning so the first binding pass already has the view model.
        binding.viewModel = viewModel
        return binding.root
    }
}

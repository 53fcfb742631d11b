/*
 * Builds the delete account screen. It gets its view model from the factory, inflates the
 * data-bound layout, wires the text view click to a listener given the activity and view model,
 * and binds the view model to the layout.
 */
package com.fenbenix.chevron.feature.home.account

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.chevron.extramile.R
import com.fenbenix.chevron.databinding.ActDeleteAccountBinding
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.core.base.BaseFenbenixViewModel

class DeleteAccountActivity : BaseChevronActivity<DeleteAccountViewModel>() {
    override fun createViewModel(): BaseFenbenixViewModel {
        val vm =
            ViewModelProvider(this, viewModelFactory).get(
                DeleteAccountViewModel::class.java
            )
        val binding: ActDeleteAccountBinding = DataBindingUtil.setContentView(this, R.layout.act_delete_account)
        binding.textView.setOnClickListener(DeleteAccountClickListener(this, vm, 2))
        setScreenTitle(R.string.delete_acc)
        binding.viewModel = vm
        // Without a lifecycle owner, LiveData bound in the layout would not push updates to the
        // views.
        binding.lifecycleOwner = this
        return vm
    }
}

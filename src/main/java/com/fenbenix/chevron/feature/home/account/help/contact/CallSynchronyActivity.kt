package com.fenbenix.chevron.feature.home.account.help.contact

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.chevron.extramile.R
import com.fenbenix.chevron.databinding.ActCallSynchronyBinding
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.core.base.BaseFenbenixViewModel

class CallSynchronyActivity : BaseChevronActivity<CallSynchronyViewModel>() {
    override fun createViewModel(): BaseFenbenixViewModel {
        val viewModel =
            ViewModelProvider(this, viewModelFactory).get(CallSynchronyViewModel::class.java)
        // Unlike HelpSupportActivity, no lifecycleOwner is set on this binding.
        val binding = DataBindingUtil.setContentView<ActCallSynchronyBinding>(
            this,
            R.layout.act_call_synchrony
        )
        binding.viewModel = viewModel
        return viewModel
    }

    override fun initViews() {
    }

    fun callSynchrony(v: View) {
        // The number comes from a string resource, so it can differ per resource configuration.
        // The click is logged after the dialer opens.
        val phoneNumber = getString(R.string.plcc_support_phone)
        openPhoneDialer(phoneNumber)
        logClick(v)
    }
}

/*
 * Shows a single phone support screen: onCreate binds CallSynchronyViewModel, and callSynchrony
 * dials the number from string resources, then logs the tap by the view's text.
 */
package com.fenbenix.chevron.feature.home.account.help.contact

import android.view.View
import androidx.databinding.DataBindingUtil
import com.chevron.extramile.R
import com.fenbenix.chevron.databinding.ActCallSynchronyBinding
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class CallSynchronyActivity : Hilt_CallSynchronyActivity<CallSynchronyViewModel>() {

    override val viewModel: CallSynchronyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActCallSynchronyBinding>(
            this,
            R.layout.act_call_synchrony
        )
        binding.viewModel = viewModel
    }

    fun callSynchrony(v: View) {
        // Taken from resources, so the number can differ by resource configuration.
        val phoneNumber = getString(R.string.plcc_support_phone)
        dialPhoneNumber(phoneNumber)
        // A view that is not a TextView is logged with an empty label.
        trackClick((v as? TextView)?.text?.toString().orEmpty())
    }
}

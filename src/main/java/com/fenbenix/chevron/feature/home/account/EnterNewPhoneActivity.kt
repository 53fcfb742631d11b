/*
 * Builds the enter new phone screen and links it to code verification. State updates go to a state
 * callback. Each OTP request event launches CodeActivity in the change phone flow with the entered
 * number. Results come back through a launcher whose callback receives this activity.
 */
package com.fenbenix.chevron.feature.home.account

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.chevron.extramile.R
import com.fenbenix.chevron.databinding.ActEnterNewPhoneBinding
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.common.code.CodeActivity
import com.fenbenix.chevron.feature.common.code.CodeFlowType
import com.fenbenix.core.base.BaseFenbenixViewModel
import com.fenbenix.core.utils.EventObserver

class EnterNewPhoneActivity : BaseChevronActivity<EnterNewPhoneViewModel>() {
    override fun createViewModel(): BaseFenbenixViewModel {
        val vm = ViewModelProvider(this, viewModelFactory)
            .get(EnterNewPhoneViewModel::class.java)
        val binding = DataBindingUtil.setContentView<ActEnterNewPhoneBinding>(this,
            R.layout.act_enter_new_phone)
        // Result launchers must be registered before the activity is started, so registration
        // happens here during setup rather than when an event arrives.
        val launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultFinisher(this)
        )
        vm.publicStateLiveData.observe(this, Observer(EnterNewPhoneStateCallback(this, vm)))
        vm.publicOtpRequestEvent.observe(this, EventObserver { data ->
            val identifier = data.identifier
            val args = Bundle()
            // These extra keys and the flow type must match the ones the code screen reads.
            args.putString("PHONE_EXTRA", identifier)
            args.putSerializable("FLOW_TYPE_EXTRA", CodeFlowType.CHANGE_PHONE)
            // Launching through the registered launcher lets ActivityResultFinisher handle the
            // code screen's result.
            launchActivity(launcher, CodeActivity::class, args)
        })

        binding.viewModel = vm
        binding.lifecycleOwner = this
        return vm
    }
}

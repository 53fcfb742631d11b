/*
 * Connects a view model's one-shot events and state to a Compose screen. While the activity is at
 * least started, two collectors run. One turns a confirmation event into a dialog whose positive
 * button calls requestOtp. The other turns the resulting otpRequest event into a launch of
 * CodeActivity. That activity's result comes back through a callback that holds this activity.
 */
package com.fenbenix.chevron.feature.home.account.newphone

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.common.code.CodeActivity
import com.fenbenix.chevron.feature.common.code.CodeFlowType
import com.fenbenix.chevron.feature.common.customdialog.CustomStyledDialog
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import androidx.compose.runtime.remember
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class EnterNewPhoneActivity : Hilt_EnterNewPhoneActivity<EnterNewPhoneViewModel>() {
    public override val viewModel: EnterNewPhoneViewModel by viewModels()

    /**
     * Registering as a property initializer places the registration before the activity reaches
     * STARTED, which the result API requires.
     */
    private val codeLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        EnterNewPhoneResultCallback(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts on return, so no
            // dialog or launch is attempted while stopped. getContentIfNotHandled keeps a
            // re-collected event from acting twice.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.confirmEvent.collect { event ->
                        event?.getContentIfNotHandled()?.let {
                            // The dialog is shown through supportFragmentManager with the
                            // "enterNewPhone" argument.
                            CustomStyledDialog().newBuilder(this@EnterNewPhoneActivity
                                , "enterNewPhone").setTitle(R.string.update_your_number)
                                .setMessage(R.string.your_number_will_be_updated)
                                .setPositiveButton(R.string.update_number) {
                                    // Only this button leads to the otpRequest event collected
                                    // below; cancelling does nothing further.
                                    viewModel.requestOtp()
                                }.setCancelButton(R.string.cancel)
                                .show(supportFragmentManager)
                        }
                    }
                }

                launch {
                    viewModel.otpRequest.collect { event ->
                        event?.getContentIfNotHandled()?.let {
                            val identifier = it.identifier
                            // The event's identifier travels as PHONE_EXTRA alongside CHANGE_PHONE
                            // as FLOW_TYPE_EXTRA. The result is delivered to codeLauncher's
                            // callback.
                            launchActivityForResult(

                                launcher = codeLauncher,
                                activityClass = CodeActivity::class,
                                bundle = Bundle().apply {
                                    putString(
                                        "PHONE_EXTRA",
                                        identifier
                                    )
                                    putSerializable(
                                        "FLOW_TYPE_EXTRA",
                                        CodeFlowType.CHANGE_PHONE
                                    )
                                }
                            )

                        }
                    }
                }


            }
        }

        enableEdgeToEdge()
        setContent {
            AppTheme {
                EnterNewPhoneScreen(
                    inProgressFlow = viewModel.isLoading,
                    stateFlow = viewModel.state,
                    interact = remember { EnterNewPhoneActionHandler(this) },
                )
            }
        }

    }
}

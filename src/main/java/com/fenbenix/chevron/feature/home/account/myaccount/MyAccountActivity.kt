package com.fenbenix.chevron.feature.home.account.myaccount

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.home.account.newphone.EnterNewPhoneActivity
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.dialog.PhoneUpdatedDialog
import dagger.hilt.android.AndroidEntryPoint

/**
 * The profile screen: name, phone, e-mail, zip and date of birth, with a save button that is
 * enabled once something valid has changed.
 */
@AndroidEntryPoint(BaseChevronActivity::class)
class MyAccountActivity : Hilt_MyAccountActivity<MyAccountViewModel>() {

    public override val viewModel: MyAccountViewModel by viewModels()

    /** Shown after the phone number was changed on EnterNewPhoneActivity. */
    private val isPhoneUpdatedShown = mutableStateOf(false)

    private val newPhoneLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onEnterNewPhoneResult(result.resultCode) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppTheme {
                MyAccountScreen(
                    shouldShowCompleteProfileTipFlow = viewModel.dobRequiredFlow,
                    inProgressFlow = viewModel.isLoading,
                    firstNameFlow = viewModel.firstNameFlow,
                    lastNameFlow = viewModel.lastNameFlow,
                    phoneFlow = viewModel.phoneFlow,
                    emailFlow = viewModel.emailFlow,
                    zipFlow = viewModel.zipFlow,
                    dobFlow = viewModel.birthDateFlow,
                    saveVisibleFlow = viewModel.hasChangesFlow,
                    interact = ::onInteraction,
                )
                if (isPhoneUpdatedShown.value) {
                    PhoneUpdatedDialog(
                        onAddPaymentMethod = {
                            isPhoneUpdatedShown.value = false
                            navigateToActivity(AddPayMethodActivity::class)
                        },
                        onClose = { isPhoneUpdatedShown.value = false },
                        onCancel = { isPhoneUpdatedShown.value = false },
                    )
                }
            }
        }
    }

    private fun onInteraction(interaction: MyAccountInteraction) {
        when (interaction) {
            MyAccountInteraction.BackSelected -> finish()
            is MyAccountInteraction.EditNumberClicked -> {
                launchActivityForResult(newPhoneLauncher, EnterNewPhoneActivity::class)
                trackClick(interaction.cta)
            }
            is MyAccountInteraction.SaveProfileClicked -> {
                viewModel.saveProfile()
                trackClick(interaction.cta)
            }
            else -> viewModel.onFieldChanged(interaction)
        }
    }

    private fun onEnterNewPhoneResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            viewModel.update()
            isPhoneUpdatedShown.value = true
        }
    }
}

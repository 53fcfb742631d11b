/*
 * Shows the account-editing screen bound to MyAccountViewModel and handles the phone-change round
 * trip and the check for unsaved changes on back. createViewModel builds the view model, inflates
 * the data-bound layout, registers the launcher for EnterNewPhoneActivity and ties saveResult
 * events to starting it. On RESULT_OK, PhoneChangeResultHandler copies the edited phone into the
 * current user. handleBackPressed compares the form fields with the stored user and asks for
 * confirmation before leaving if they differ.
 */
package com.fenbenix.chevron.feature.home.account

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.chevron.extramile.R
import com.fenbenix.chevron.databinding.ActMyAccountBinding
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.common.customdialog.CustomStyledDialog
import com.fenbenix.chevron.utils.parseDate
import com.fenbenix.core.base.BaseFenbenixViewModel
import com.fenbenix.core.utils.EventObserver

class MyAccountActivity : BaseChevronActivity<MyAccountViewModel>() {

    override fun createViewModel(): BaseFenbenixViewModel {
        val viewModel = ViewModelProvider(this, viewModelFactory)[MyAccountViewModel::class.java]

        val binding =
            DataBindingUtil.setContentView<ActMyAccountBinding>(this, R.layout.act_my_account)

        val startForResultCallback = PhoneChangeResultHandler(viewModel, this)
        val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            startForResultCallback)

        viewModel.saveResult.observe(this,
            EventObserver {
                startScreenForResult(
                    startForResult,
                    EnterNewPhoneActivity::class
                )
            })

        with(binding) {
            this.viewModel = viewModel
            this.lifecycleOwner = this@MyAccountActivity
        }

        return viewModel
    }

    private class PhoneChangeResultHandler(
        private val viewModel: MyAccountViewModel,
        private val activity: MyAccountActivity
    ) : ActivityResultCallback<ActivityResult> {
        override fun onActivityResult(result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.setInProgress(true)
                // If currentUser() returns null, user becomes null, and a later back press then
                // leaves without asking.
                viewModel.user = viewModel.currentUser()?.apply { phone = viewModel.phone.get() }
                viewModel.setInProgress(false)
            }
        }
    }

    override fun handleBackPressed() {
        // With no loaded user there is nothing to compare, so back proceeds at once.
        if (viewModel.user == null) {
            super.handleBackPressed()
        } else {
            // birthDate is compared with the parsed form string. The third clause catches this
            // case: if the stored birthDate is null and the form holds text that parseDate turns
            // into null, the second clause matches, but this clause fails because the text is not
            // empty, so the dialog is shown.
            if (viewModel.user?.run {
                    zip == viewModel.zip.get() &&
                            birthDate == viewModel.birthDate.get().parseDate() &&
                            (birthDate != null || viewModel.birthDate.get().isNullOrEmpty()) &&
                            firstName == viewModel.firstName.get() && lastName == viewModel.lastName.get() &&
                            email == viewModel.email.get()
                } == true) {  // if the values were set from the current user, and haven't changed
                super.handleBackPressed()
            } else {
                // Choosing No keeps the screen open; choosing Yes runs the base back handling.
                val dialog = CustomStyledDialog()
                dialog.createBuilder(this, viewModel.getScreenName()).apply {
                    setTitle(R.string.complete_profile_cancel_title)
                    setNegativeButton(R.string.no_continue, null)
                    setPositiveButton(R.string.yes_cancel) { super.handleBackPressed() }
                }
                dialog.showDialog(supportFragmentManager)
            }
        }
    }

}

/*
 * Receives activity results for AddPayMethodActivity. A caseId of 0 hands the result to
 * handleSelectedPayMethodResult. Any other caseId continues a flow that depends on the activity's
 * selectedPayMethodType. On RESULT_OK that flow passes the type to the Braintree helper or the ACH
 * helper, or else shows an error. Every path after the early return clears selectedPayMethodType,
 * so each result consumes one selection.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.utils.NonFatalLogger

class AddPayMethodResultCallback(
    val activity: AddPayMethodActivity,
    val caseId: Int,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (caseId) {
            0 -> AddPayMethodActivity.handleSelectedPayMethodResult(activity, result)
            else -> {
                // With no selection, the result is ignored entirely, and isLoading is left as it
                // was.
                val selectedPayMethodType = activity.selectedPayMethodType ?: return
                if (result.resultCode == Activity.RESULT_OK) {
                    when {
                        // The Braintree check comes before the ACH comparison, so any type flagged
                        // isBrainTreeType goes to brainTreeHelper.
                        selectedPayMethodType.isBrainTreeType -> {
                            activity.apply {
                                brainTreeHelper.requestPaymentMethod(
                                    selectedPayMethodType,
                                    this,
                                    viewModel.viewModelJob,
                                )
                            }
                        }
                        selectedPayMethodType == PayMethodType.ACH -> {
                            activity.apply {
                                achHelper.linkAch(
                                    viewModel.screenName,
                                    viewModel.viewModelJob,
                                )
                            }
                        }
                        else -> {
                            // Unsupported types show an error and report a non-fatal exception.
                            // The logger is nullable, so the report is skipped when none is set.
                            activity.viewModel.showError()
                            val message = "createPinLauncher doesn't support ${selectedPayMethodType.name} type!"
                            val exception = IllegalStateException(message)
                            NonFatalLogger.logger?.invoke(exception, emptyMap())
                        }
                    }
                } else {
                    // A non-OK result only ends loading. No helper runs.
                    activity.viewModel.isLoading.value = false
                }
                activity.selectedPayMethodType = null
            }
        }
    }
}

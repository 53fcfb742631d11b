/*
 * Handles the two activity results of the add-pay-method screen, chosen by caseIndex. The first
 * reads a selected PayMethod from the returned intent and passes it to the activity. The second
 * continues the flow for the pay method type stored on the activity, branching to Braintree, ACH
 * or an error message, and then clears that stored type.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.utils.NonFatalLogger

// caseIndex 0 handles the selected pay method result, any other value the pay method creation result
class AddPayMethodResultHandler(val activity: AddPayMethodActivity, val caseIndex: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (caseIndex) {
            0 -> {
                val activity = activity
                when(result.resultCode) {
                    Activity.RESULT_OK -> {
                        result.data?.let {
                            // API 33 (TIRAMISU) adds the typed getSerializableExtra, and older
                            // versions use the untyped call with a safe cast. Either way, a
                            // missing or wrong-typed extra gives null, and then nothing is
                            // selected.
                            val method = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                it.getSerializableExtra("SELECTED_PAY_METHOD_EXTRA", PayMethod::class.java)
                            } else {
                                it.getSerializableExtra("SELECTED_PAY_METHOD_EXTRA") as? PayMethod
                            }
                            activity.onPayMethodSelected(method ?: return@let)
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                val activity = activity
                // With no stored payMethodType the whole result is ignored, and loading is left
                // unchanged.
                activity.payMethodType?.let { payMethodType ->
                    when (result.resultCode) {
                        Activity.RESULT_OK -> {
                            // Braintree types are checked before the when, so only non-Braintree
                            // types reach the ACH and error cases.
                            if (payMethodType.isBrainTreeType) activity.startBraintreeFlow(payMethodType) else
                            when (payMethodType) {
                                PayMethodType.ACH -> activity.achHelper.startAchFlow(activity.viewModel.achData(), activity.viewModel.achJob)
                                else ->  {
                                    activity.viewModel.showMessage()
                                    NonFatalLogger.logger?.invoke(IllegalStateException("createPinLauncher doesn't support ${payMethodType.name} type!"))
                                }
                            }
                        }
                        else -> activity.viewModel.loading.value = false
                    }
                    // The type is cleared after any result code, so a later result cannot reuse
                    // it.
                    activity.payMethodType = null
                }
            }
        }
    }
}

/*
 * Routes results from activity-result launchers and fragment-result listeners back into a
 * BasePayActivity, choosing the handler by the integer variant fixed at construction. For activity
 * results, variants 0 and 2 forward an ActivityResult to static BasePayActivity handlers, and
 * variant 1 runs the activity's achHelper. Any other variant reads the result as a Google Pay
 * ApiTaskResult. For fragment results, variant 3 forwards to a static handler and every other
 * variant posts addPaymentMethodEvent.
 */
package com.fenbenix.chevron.feature.pay

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.contract.ApiTaskResult
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.core.utils.Event

class PayResultCallback(
    val activity: BasePayActivity<*>,
    val variant: Int
) : ActivityResultCallback<Any>, FragmentResultListener {

    /**
     * The result arrives as Any and each branch casts it, so the variant must match the contract
     * that produced the result; a mismatch throws ClassCastException.
     */
    override fun onActivityResult(result: Any) {
        when (variant) {
            0 -> BasePayActivity.handleActivityResult(activity, result as ActivityResult)
            1 -> {
                // Cancelled or other result codes do nothing; only RESULT_OK passes the view
                // model's ACH scope and job to the helper.
                if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
                    val helper = activity.achHelper
                    val job = activity.viewModel.achJob
                    helper.handleResult(activity.viewModel.achScope(), job)
                }
            }
            2 -> BasePayActivity.handleLauncherResult(activity, result as ActivityResult)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val taskResult = result as ApiTaskResult<PaymentData>
                val status = taskResult.status
                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // A SUCCESS status with null payment data still counts as a failure and
                        // goes to handleErrorNavigation instead of onGooglePayResult.
                        taskResult.result?.let {
                            activity.viewModel.onGooglePayResult(it)
                        } ?: run {
                            activity.viewModel.handleErrorNavigation()
                        }
                    }
                    1 -> {
                        // Status details are read but not otherwise handled.
                        status.statusCode
                        status.statusMessage
                        currentBrand
                    }
                    else -> {
                        status.statusCode
                        currentBrand
                    }
                }
            }
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (variant) {
            3 -> BasePayActivity.handleFragmentResult(activity, requestKey, bundle)
            else -> {
                // The requestKey and bundle are ignored here; each result assigns a new Event
                // wrapping Unit.
                activity.viewModel.addPaymentMethodEvent.value = Event(Unit)
            }
        }
    }
}

/*
 * Routes results from launched activities and from fragments back into a pay activity's view
 * model, choosing the handling by the resultType fixed at construction. Each instance handles one
 * result type, so the value that arrives must match it: ActivityResult for types 0, 1 and 4, and
 * ApiTaskResult<PaymentData> for any other type in onActivityResult. A pay method read from an
 * intent or bundle is applied only when canSelectPayMethod accepts it.
 */
package com.fenbenix.chevron.feature.pay

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.text.util.ZE48jQDaUjYaQqvBY7EhsyZBnvfy8
import androidx.fragment.app.FragmentResultListener
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.contract.ApiTaskResult
import com.google.common.base.OutlinedHelpers
import com.fenbenix.chevron.feature.home.main.HomeIntentExtras
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.utils.currentBrand

class PayResultListener(
    private val activity: BasePayActivity<*>,
    private val resultType: Int,
) : ActivityResultCallback<Any>, FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (resultType) {
            2 -> {
                // From API 33 the method is read through HomeIntentExtras. Earlier releases read
                // the PAY_METHOD_SELECTED entry directly, which gives null if the entry is missing
                // or has another type.
                val payMethod: PayMethod? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    HomeIntentExtras.getPayMethodSelected(bundle) as PayMethod?
                } else {
                    bundle.getSerializable("PAY_METHOD_SELECTED") as? PayMethod
                }
                payMethod?.let { payMethodSelected ->
                    if (activity.getViewModel().canSelectPayMethod(payMethodSelected)) {
                        activity.getViewModel().selectPayMethod(payMethodSelected)
                    }
                    // The prompt is shown for any non-null method, including one that the view
                    // model refused to select.
                    activity.showPayMethodPrompt(true, true)
                }
            } else -> {
                // Fragment results of any other type only post Unit to resultEvent, and the bundle
                // is ignored.
                OutlinedHelpers.postUnitEvent(Unit, activity.getViewModel().resultEvent)
            }
        }
    }

    override fun onActivityResult(value: Any) {
        when (resultType) {
            0 -> {
                // If the value is not an ActivityResult, this cast throws ClassCastException.
                val result: ActivityResult = value as ActivityResult
                var payMethod: PayMethod? = null
                if (result.data != null) {
                    payMethod = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ZE48jQDaUjYaQqvBY7EhsyZBnvfy8.YqT6XzSCC5S6IY2jKsas5(result.data!!)
                    } else {
                        result.data!!.getSerializableExtra("SELECTED_PAY_METHOD_EXTRA") as? PayMethod
                    }) as PayMethod?
                }
                // The prompt opens only for a non-default method and only while no prompt state is
                // set, so a repeated result does not open a second prompt. It opens before the
                // selection below is applied.
                if (payMethod !== null && payMethod.isDefault.not() && activity.getViewModel().paymentState.value.promptState == null) {
                    activity.showPayMethodPrompt(alreadyEnabled = false, fromStripeSheet = false)
                }
                payMethod?.let { selected ->
                    if (activity.getViewModel().canSelectPayMethod(selected)) {
                        activity.getViewModel().selectPayMethod(selected)
                    }
                }
            }
            1 -> {
                val result: ActivityResult = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // Only RESULT_OK passes the flow name and the view model's job to the ACH
                    // helper. Any other result code is dropped here.
                    activity.achHelper.handleLinkResult(activity.getViewModel().getFlowName(), activity.getViewModel().viewModelJob)
                }
            }
            4 -> {
                val result: ActivityResult = value as ActivityResult
                if (result.data != null) {
                    val payMethod: PayMethod? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ZE48jQDaUjYaQqvBY7EhsyZBnvfy8.YqT6XzSCC5S6IY2jKsas5(result.data!!) as PayMethod?
                    } else {
                        result.data!!.getSerializableExtra("SELECTED_PAY_METHOD_EXTRA") as? PayMethod?
                    }
                    payMethod?.let { paymethod ->
                        if (activity.getViewModel().canSelectPayMethod(paymethod)) {
                            activity.getViewModel().selectPayMethod(paymethod)
                            // Unlike type 0, a successful selection here also calls
                            // onPayMethodSelected, and no prompt is shown.
                            activity.getViewModel().onPayMethodSelected()
                        }
                    }
                }
            }
            else -> {
                val apiTaskResult: ApiTaskResult<PaymentData> = value as ApiTaskResult<PaymentData>
                val statusCode: Int = apiTaskResult.status.statusCode
                // Status code 0 is success in Google Play services status codes. A success that
                // carries no payment data still ends in showError.
                if (statusCode == 0) {
                    val result: PaymentData? = apiTaskResult.result
                    if (result != null) {
                        activity.getViewModel().onPaymentDataReceived(result)
                    } else {
                        activity.getViewModel().showError()
                    }
                } else if (statusCode != 1) {
                    apiTaskResult.status.statusCode
                    currentBrand
                } else {
                    apiTaskResult.status.statusCode
                    apiTaskResult.status.statusMessage
                    currentBrand
                }
            }
        }
    }

}

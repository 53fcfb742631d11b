// Stand-in for Play services Wallet's activity-result contract (see ../Wallet.kt). The payment
// task is already finished when launched here, so its outcome is returned at once as an
// ApiTaskResult, with the task's ApiException status when it failed.
package com.google.android.gms.wallet.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData

class ApiTaskResult<T>(val result: T?, val status: Status)

object TaskResultContracts {
    class GetPaymentDataResult : ActivityResultContract<Task<PaymentData>, ApiTaskResult<PaymentData>>() {
        override fun createIntent(context: Context, input: Task<PaymentData>): Intent = Intent()

        override fun parseResult(resultCode: Int, intent: Intent?): ApiTaskResult<PaymentData> =
            ApiTaskResult(null, Status(CommonStatusCodes.CANCELED))

        override fun getSynchronousResult(context: Context, input: Task<PaymentData>): SynchronousResult<ApiTaskResult<PaymentData>>? {
            if (!input.isComplete) return null
            val result: ApiTaskResult<PaymentData> = when {
                input.isSuccessful -> ApiTaskResult(input.result, Status.RESULT_SUCCESS)
                input.isCanceled -> ApiTaskResult(null, Status(CommonStatusCodes.CANCELED))
                else -> ApiTaskResult(
                    null,
                    (input.exception as? ApiException)?.status ?: Status(CommonStatusCodes.INTERNAL_ERROR, input.exception?.message),
                )
            }
            return SynchronousResult(result)
        }
    }
}

// Stand-in for Play services SMS Retriever (com.google.android.gms:play-services-auth-api-phone),
// which no Maven registry here serves. There is no SMS retriever on this machine:
// startSmsRetriever fails with an ApiException saying the API is not available, so the code is
// typed by hand.
package com.google.android.gms.auth.api.phone

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object SmsRetriever {
    const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
    const val SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND"

    class SmsRetrieverClient internal constructor() {
        fun startSmsRetriever(): Task<Void> =
            Tasks.forException(ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED, "SMS Retriever is not available on this device")))
    }

    @JvmStatic
    fun getClient(context: Context): SmsRetrieverClient = SmsRetrieverClient()
}

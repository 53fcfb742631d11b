// Stand-in for Play services SMS Retriever (com.google.android.gms:play-services-auth-api-phone),
// which no Maven registry here serves. startSmsRetriever succeeds at once and waits for nothing:
// an SMS comes as the SMS_RETRIEVED_ACTION broadcast that Play services would send (its
// EXTRA_STATUS and EXTRA_SMS_MESSAGE), which a run or test sends.
package com.google.android.gms.auth.api.phone

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object SmsRetriever {
    const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
    const val SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND"

    class SmsRetrieverClient internal constructor() {
        fun startSmsRetriever(): Task<Void> = Tasks.forResult(null)
    }

    @JvmStatic
    fun getClient(context: Context): SmsRetrieverClient = SmsRetrieverClient()
}

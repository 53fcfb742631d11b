/*
 * Receives SMS Retriever broadcasts and publishes a verification code taken from the message as a
 * one-shot Event through a StateFlow. Broadcasts with any other action are ignored. The status
 * extra is read with the typed getParcelableExtra overload on API 34 and later, or fetched and
 * cast on older versions. On SUCCESS the text after the "<#>" marker is stripped of characters
 * matching disallowedCharsRegex and cut to six characters. Exceptions are reported to
 * NonFatalLogger instead of being thrown.
 */
package com.fenbenix.chevron.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.utils.extensions.disallowedCharsRegex
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SMSReceiver : BroadcastReceiver() {

    /**
     * Starts null and holds the latest code wrapped in an Event; smsCode is the read-only view for
     * collectors.
     */
    val _smsCodeState = MutableStateFlow<Event<String>?>(null)
    val smsCode = _smsCodeState.asStateFlow()

    override fun onReceive(context: Context, intent: Intent) {
        try {
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" != intent.action) {
                return
            }

            // UPSIDE_DOWN_CAKE is API 34; on older versions the cast gives null when the extra is
            // not a Status.
            val status = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                intent.getParcelableExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", Status::class.java)
            else
                intent.getParcelableExtra<Parcelable>("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as? Status

            // A null status matches no branch, so nothing is published.
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    var smsText = intent.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")

                    if (smsText.isNullOrBlank()) {
                        return
                    } else {
                        // Without the "<#>" marker the text becomes empty and no code is
                        // published.
                        smsText = smsText.substringAfter("<#>", "")
                        smsText = smsText.replace(disallowedCharsRegex, "")
                        // Shorter text gives a shorter code, e.g. four remaining characters give a
                        // four-character code.
                        val code = smsText.take(6)
                        // An empty result leaves the flow at its previous value.
                        if (code.isNotEmpty()) {
                            _smsCodeState.value = Event(code)
                        }
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                    val brand: Brand? = currentBrand
                }
            }
        } catch (e: Exception) {
            // Any failure while reading the intent is logged, not rethrown.
            NonFatalLogger.report(e)
        }
    }
}

/*
 * Receives the PIN-creation activity's result and, on RESULT_OK only, forwards the PIN_EXTRA
 * string to the auth view model's onPinCreated; other result codes are ignored.
 */
package com.fenbenix.chevron.feature.security.auth

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.google.common.base.OutlinedHelpers
import com.fenbenix.utils.NonFatalLogger

internal class PinCreatedResultCallback(
    private val activity: BaseAuthActivity<*>
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // If the intent data or the extra is missing, a non-fatal IllegalStateException goes
            // to the handler, if one is set.
            result.data?.getStringExtra("PIN_EXTRA")?.let { data ->
                (activity.obtainViewModel() as BaseAuthViewModel).onPinCreated(data)
            } ?: NonFatalLogger.handler?.invoke(
                OutlinedHelpers.newIllegalStateException("PIN code created, but not found in result intent."),
            )
        }
    }
}

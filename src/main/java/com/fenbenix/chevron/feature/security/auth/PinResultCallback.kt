/*
 * Passes the PIN_EXTRA string from an OK activity result to the activity's view model. A missing
 * extra is logged as a non-fatal error, and other result codes are ignored.
 */
package com.fenbenix.chevron.feature.security.auth

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.fenbenix.utils.NonFatalLogger

class PinResultCallback(private val activity: BaseAuthActivity<*>) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if(result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra("PIN_EXTRA")?.let {
                activity.viewModel.submitPin(it)
                // The return skips the log, so only an OK result without the extra reaches it.
                return
            }

            NonFatalLogger.log(IllegalStateException("PIN code created, but not found in result intent."))
        }
    }

}

/*
 * When the launched screen returns RESULT_OK, this callback passes RESULT_OK on to this activity's
 * caller and closes the activity, while any other result code leaves it open.
 */
package com.fenbenix.chevron.feature.home.account.newphone

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class EnterNewPhoneResultCallback(
    private val activity: EnterNewPhoneActivity
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}

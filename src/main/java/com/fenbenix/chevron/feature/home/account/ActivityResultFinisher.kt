/*
 * Finishes EnterNewPhoneActivity with RESULT_OK when the screen it launched returns RESULT_OK,
 * which passes success back to its own caller; any other result code leaves it open.
 */
package com.fenbenix.chevron.feature.home.account

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ActivityResultFinisher(private val activity: EnterNewPhoneActivity) :
        ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when {
            result.resultCode == Activity.RESULT_OK -> {
                activity.run {
                    setResult(Activity.RESULT_OK)
                    finish()
                }

            }
        }
    }
}

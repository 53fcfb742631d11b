package com.fenbenix.chevron.feature.home.account.card

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Passes a successful result with data back to the caller and closes the activity.
 */
class ActivityInteractionHandler(
    val activity: ConfirmPlccActivity
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // A cancelled result, or one without data, leaves this activity open and sets no result.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
            }
        }
    }
}

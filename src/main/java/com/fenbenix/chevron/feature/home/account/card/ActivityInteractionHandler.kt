package com.fenbenix.chevron.feature.home.account.card

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Passes a successful result with data back to the caller and closes the activity.
 */
class ActivityInteractionHandler(
    val activity: ConfirmPlccActivity
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val this0 = activity
        // -1 is Activity.RESULT_OK. A cancelled result, or one without data, leaves this activity
        // open and sets no result.
        if (result.resultCode == -1) {
            val data = result.data
            if (data != null) {
                this0.setResult(-1, data)
                this0.finish()
            }
        }
    }
}

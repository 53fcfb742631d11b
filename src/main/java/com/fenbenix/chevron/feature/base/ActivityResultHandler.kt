/*
 * Reacts to two kinds of callback for a BaseChevronActivity. An activity result of RESULT_CANCELED
 * clears the stored update type, and any other code except RESULT_OK makes the activity report an
 * update failure. For fragment results, the variant fixed at construction chooses the path: 0
 * records that location settings were declined and notifies the activity, and any other value
 * opens the system location settings. Both fragment paths first mark the location dialog as
 * handled.
 */
package com.fenbenix.chevron.feature.base

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener

class ActivityResultHandler(
    private val activity: BaseChevronActivity<*>,
    private val variant: Int
) : FragmentResultListener, ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        result.resultCode
        if (result.resultCode == Activity.RESULT_CANCELED) {
            activity.preferencesHelper.setUpdateType(null)
            return
        }
        if (result.resultCode != Activity.RESULT_OK) activity.updateFails()
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (variant) {
            0 -> {
                activity.locationDialogHandled = true
                activity.locationSettingsDeclined = true
                activity.onLocationSettingsDeclined()
            }
            else -> {
                activity.locationDialogHandled = true
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // NO_HISTORY keeps the settings screen off the back stack once the user leaves it,
                // and EXCLUDE_FROM_RECENTS keeps it out of the recents list.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                )
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // Fall back to the general settings screen
                    activity.startActivity(Intent(Settings.ACTION_SETTINGS))
                }
            }
        }
    }
}

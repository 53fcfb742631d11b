/*
 * Relays browser returns back into the app: on each resume it restarts the helper's pending
 * activity class with this intent's data URI, then finishes itself. On start it requests the
 * Salesforce SDK with a ready action.
 */
package com.fenbenix.chevron.utils.braintree

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.fenbenix.chevron.utils.Salesforce
import com.fenbenix.chevron.utils.SalesforceReadyAction

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class BrowserSwitchActivity : Hilt_BrowserSwitchActivity() {

    @Inject
    lateinit var salesforce: Salesforce

    @Inject
    lateinit var brainTreeHelper: BrainTreeHelper

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes onResume forward the data of the newest delivery, not
        // the one that first launched the activity.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        brainTreeHelper.pendingActivityClass?.let { activityClass ->
            startActivity(
                Intent(this, activityClass.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .setData(intent.data)
            )
        }

        // Finishing runs even when no pending class is set, so this activity never stays open
        // after a resume.
        finish()
    }

    override fun onStart() {
        super.onStart()
        SFMCSdk.requestSdk(SalesforceReadyAction(false, salesforce, 1))
    }
}

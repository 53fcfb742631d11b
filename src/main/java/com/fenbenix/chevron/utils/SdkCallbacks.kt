/*
 * Serves as both an SDK-ready listener and an activity-result callback, and what owner and
 * secondaryValue must hold depends on which one is called. For an activity result, owner must be
 * an AchHelper and secondaryValue a CoroutineContext. For SDK readiness, case 0 expects a String
 * and a Salesforce, and any other case expects two Strings. Any other pairing throws
 * ClassCastException at the cast.
 */
package com.fenbenix.chevron.utils

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener
import com.fenbenix.core.utils.Event
import kotlin.coroutines.CoroutineContext

class SdkCallbacks(
    val caseIndex: Int,
    val owner: Any,
    val secondaryValue: Any
) : SFMCSdkReadyListener, ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        with(owner as AchHelper) {
            with(secondaryValue as CoroutineContext) {
                if (result.resultCode == Activity.RESULT_OK) {
                    // Null when the result has no intent or no such extra, and finalizeAchEnroll
                    // receives that null as is.
                    val sourceId = result.data?.getStringExtra("ACH_SOURCE_ID")
                    finalizeAchEnroll(sourceId, this)
                } else {
                    resultFlow.value = Event(AchHelper.AchEvent.AchCanceled)
                }
                Unit
            }
        }
    }

    override fun ready(sdk: SFMCSdk) {
        when (caseIndex) {
            0 -> {
                sdk.mp(
                    ShowPendingInAppListener(
                        owner as String,
                        secondaryValue as Salesforce
                    )
                )
            }
            else -> {
                // owner is used as the attribute key and secondaryValue as its value.
                sdk.identity.setProfileAttribute(owner as String, secondaryValue as String)
            }
        }
    }
}

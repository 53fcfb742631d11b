/*
 * Bundles three behaviours behind one Function1: caseIndex picks the branch, and receiver and
 * forResult are fixed when the object is built. Cases 0 and 1 pass the stored receiver, the flag
 * and the call's argument to i02IFpfWzi4g4f8nQ and V9NTIGhHpHfIy. Every other index treats the
 * receiver as a ContactTopicActivity and the argument as a ContactTopic, then routes on the
 * topic's beType: one type opens CallSynchronyActivity, the listed types either hand the topic
 * back to the caller or open ContactUsActivity with it, and UNKNOWN__ does nothing. A receiver or
 * argument of the wrong type makes its cast throw ClassCastException.
 */
package androidx.compose.material.pullrefresh

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.material3.SliderState
import androidx.compose.material3.V9NTIGhHpHfIy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.fenbenix.chevron.feature.home.account.help.contact.callSynchrony.CallSynchronyActivity
import com.fenbenix.chevron.feature.home.account.help.contact.form.ContactUsActivity
import com.fenbenix.chevron.feature.home.account.help.contact.topic.ContactTopic
import com.fenbenix.chevron.feature.home.account.help.contact.topic.ContactTopicActivity
import com.fenbenix.chevron.type.AboutContactType
import com.fenbenix.core.base.BaseFenbenixActivity

public class ReceiverResultLambdas(
    public val caseIndex: Int,
    public val receiver: Any?,
    public val forResult: Boolean,
) : Function1<Any?, Any?> {
    /**
     * Fixes caseIndex to 1, so an instance built from a SliderState always takes the V9NTIGhHpHfIy
     * branch.
     */
    public constructor(state: SliderState, forResult: Boolean) : this(1, state, forResult)

    // Runs the lambda body selected by caseIndex.
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> i02IFpfWzi4g4f8nQ((receiver as PullRefreshState), forResult, (value as GraphicsLayerScope))
        1 -> V9NTIGhHpHfIy(forResult, (receiver as SliderState), (value as SemanticsPropertyReceiver))
        else -> run {
            // Reached for any caseIndex other than 0 or 1, negatives included.
            val activity = receiver as ContactTopicActivity

            val it = value as ContactTopic

            ContactTopicActivity.apply {
                when (it.beType) {
                    AboutContactType.TechronAdvantage -> {
                        BaseFenbenixActivity.navigateToActivity(
                            activity,
                            CallSynchronyActivity::class
                        )
                    }
                    AboutContactType.AppConnectionAndUserHelp,
                    AboutContactType.PromotionsAndLoyalty,
                    AboutContactType.SuggestionsAndFeedback,
                    AboutContactType.GeolocationAndStationFinder,
                    AboutContactType.Payment,
                    AboutContactType.MissingPoints,
                    AboutContactType.ExtraMile,
                    -> {
                        // Both paths use the key CONTACT_TOPIC, so the topic sits under the same
                        // name in the result Intent and in the ContactUsActivity bundle.
                        if (forResult) {
                            activity.setResult(Activity.RESULT_OK, Intent().putExtra("CONTACT_TOPIC", it))
                            activity.finish()
                        } else {
                            val bundle = Bundle()
                            bundle.putSerializable("CONTACT_TOPIC", it)
                            BaseFenbenixActivity.navigateToActivity(
                                activity,
                                ContactUsActivity::class,
                                bundle = bundle,
                            )
                        }
                    }

                    AboutContactType.UNKNOWN__ -> Unit
                }
            }
            // This branch always yields Unit as the Function1 result.
            Unit
        }
    }
}

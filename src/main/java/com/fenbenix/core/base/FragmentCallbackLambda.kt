/*
 * Runs fragment callbacks picked by caseId: case 0 prepares the back press and tracks the view
 * model's screen name, and any other case hands an Event on to the activity.
 */
package com.fenbenix.core.base

import androidx.lifecycle.Lifecycle
import com.fenbenix.core.utils.Event

class FragmentCallbackLambda(
    val fragment: BaseFenbenixFragment,
    val caseId: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?): Unit {
        when (caseId) {
            0 -> {
                val fragment = fragment
                fragment.onBackPressedPrepare()
                fragment.baseActivity()?.coreAnalytics()
                    ?.trackEvent(fragment.viewModel().screenName())
            }
            else -> {
                // Events are dropped unless the fragment is resumed and the event's content is
                // non-null.
                if ((fragment.lifecycle.currentState == Lifecycle.State.RESUMED)
                    && (p1 as Event)
                        .content() != null
                ) {
                    (fragment.activity as? BaseFenbenixActivity)?.handleEvent()
                }
            }
        }
    }
}

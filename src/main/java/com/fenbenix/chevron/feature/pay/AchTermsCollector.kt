/*
 * Turns each terms event carrying a URL into a new AchTermsAndConditionsDialog and shows it
 * through the pay activity's support fragment manager; the collector keeps only the activity
 * reference.
 */
package com.fenbenix.chevron.feature.pay

import com.fenbenix.chevron.feature.pay.achterms.AchTermsAndConditionsDialog
import com.fenbenix.core.utils.Event
import com.fenbenix.core.base.BaseFenbenixDialogFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector
 * On ACH Terms:
 * - Initialize an [AchTermsAndConditionsDialog] and show it
 */
internal class AchTermsCollector(
    private val activity: BasePayActivity<*>
) : FlowCollector<Event<String>?> {
    override suspend fun emit(value: Event<String>?) {
        // A null event, or null content from getContentIfNotHandled, skips the body, so no dialog
        // is created.
        value?.getContentIfNotHandled()?.let { url ->
            AchTermsAndConditionsDialog().apply {
                agreementUrl = url
            }.run {
                BaseFenbenixDialogFragment.showByClassName(this, this@AchTermsCollector.activity.supportFragmentManager)
            }
        }
    }
}

/*
 * Gives each consent category the string resource that names it for display.
 */
package com.fenbenix.chevron.feature.privacy

import com.chevron.extramile.R
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.utils.StringFormatter

/**
 * The when has no else branch, so it must cover every Category value; adding a new value breaks
 * compilation until it gets a label here.
 */
fun ConsentManager.Category.label(): StringFormatter = when (this) {
    ConsentManager.Category.StrictlyNecessary -> StringFormatter(R.string.consent_strictly_necessary_category)
    ConsentManager.Category.Performance       -> StringFormatter(R.string.consent_performance_category)
    ConsentManager.Category.Functional        -> StringFormatter(R.string.consent_functional_category)
    ConsentManager.Category.Targeting         -> StringFormatter(R.string.consent_targeting_category)
    ConsentManager.Category.SocialMedia       -> StringFormatter(R.string.consent_social_media_category)
}

package com.fenbenix.chevron.feature.pay.achterms

/** What the bank-payment terms screen reports; each carries the label of the button tapped. */
sealed class AchTermsAndConditionsScreenInteractions {
    data class Agree(val value: String) : AchTermsAndConditionsScreenInteractions()
    data class OpenTermsAndConditions(val value: String) : AchTermsAndConditionsScreenInteractions()
}

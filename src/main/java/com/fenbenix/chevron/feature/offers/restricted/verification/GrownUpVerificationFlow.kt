package com.fenbenix.chevron.feature.offers.restricted.verification

/** Which grown-up verification the user is taken through; passed between screens as a serializable extra. */
enum class GrownUpVerificationFlow {
    Age,
    Identity;

    /** The verification type as analytics events report it. */
    fun toAnalyticsValue(): String = when (this) {
        Age -> "age"
        Identity -> "identity"
    }
}

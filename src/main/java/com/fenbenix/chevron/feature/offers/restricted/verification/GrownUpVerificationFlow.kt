package com.fenbenix.chevron.feature.offers.restricted.verification

/** Which grown-up verification the user is taken through; passed between screens as a serializable extra. */
enum class GrownUpVerificationFlow {
    Age,
    Identity,
}

/*
 * Holds one shared, untracked composable lambda whose body is ComposablePreviews(4), built once
 * for reuse.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.identity

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.offers.restricted.ComposablePreviews

object `ComposableSingletons$IdentityVerificationScreenKt` {
    /**
     * JvmField exposes content as a plain static field with no getter.
     */
    @JvmField
    val content: ComposableLambda = composableLambdaInstance(
        key = 1540176055,
        tracked = false,
        block = ComposablePreviews(4),
    )
}

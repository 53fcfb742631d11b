/*
 * Holds two composable lambdas as static fields, wrapping ReferralPreviewComposable with 11 and
 * 12; each is built once, untracked, when the object is first read, as dispatcher ids 14 to 19 do.
 */
package com.fenbenix.chevron.feature.home.main.content

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.home.account.referral.ReferralPreviewComposable

object `ComposableSingletons$HomeContentLoggedInViewKt` {
    @JvmField
    val `lambda-1`: ComposableLambda = composableLambdaInstance(1833994102, false, ReferralPreviewComposable(11))

    @JvmField
    val `lambda-2`: ComposableLambda = composableLambdaInstance(-276864087, false, ReferralPreviewComposable(12))
}

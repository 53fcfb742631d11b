/*
 * Holds two composable lambdas as static fields, wrapping ReferralPreviewComposable with 9 and 10;
 * each is built once, untracked, when the object is first read, as dispatcher ids 10 to 13 do.
 */
package com.fenbenix.chevron.feature.home.main.content

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.home.account.referral.ReferralPreviewComposable

object `ComposableSingletons$HomeCollapsingContentViewKt` {
    @JvmField
    val `lambda-1`: ComposableLambda = composableLambdaInstance(881424672, false, ReferralPreviewComposable(9))

    @JvmField
    val `lambda-2`: ComposableLambda = composableLambdaInstance(-1967210246, false, ReferralPreviewComposable(10))
}

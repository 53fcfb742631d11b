/*
 * Holds two composable lambdas as static fields, wrapping ReferralPreviewComposable with 13 and
 * 14; each is built once, untracked, when the object is first read, as dispatcher ids 20 to 23 do.
 */
package com.fenbenix.chevron.feature.home.main.content

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.home.account.referral.ReferralPreviewComposable

object `ComposableSingletons$HomeContentLoggedOutViewKt` {
    @JvmField
    val `lambda-1`: ComposableLambda = composableLambdaInstance(-157855463, false, ReferralPreviewComposable(13))

    @JvmField
    val `lambda-2`: ComposableLambda = composableLambdaInstance(222798440, false, ReferralPreviewComposable(14))
}

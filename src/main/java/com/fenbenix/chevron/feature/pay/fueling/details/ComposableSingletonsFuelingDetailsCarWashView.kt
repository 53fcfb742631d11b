/*
 * Holds two composable lambdas, each created once as a static field and reused, wrapping
 * PayPreviewLambda with arguments 19 and 20 under fixed integer keys.
 */
package com.fenbenix.chevron.feature.pay.fueling.details

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.pay.commonviews.PayPreviewLambda

internal object ComposableSingletonsFuelingDetailsCarWashViewKt {
    @JvmField
    val lambda1: ComposableLambda =
        composableLambdaInstance(1727940712, false, PayPreviewLambda(19))

    @JvmField
    val lambda2: ComposableLambda =
        composableLambdaInstance(303592668, false, PayPreviewLambda(20))
}

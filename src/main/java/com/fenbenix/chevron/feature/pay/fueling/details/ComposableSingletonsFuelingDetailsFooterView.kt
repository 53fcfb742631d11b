/*
 * Keeps three reusable composable lambdas as static fields, created once when the object loads,
 * each wrapping PayPreviewLambda with its own argument (21, 22, 23) and fixed key.
 */
package com.fenbenix.chevron.feature.pay.fueling.details

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.pay.commonviews.PayPreviewLambda

internal object ComposableSingletonsFuelingDetailsFooterViewKt {

    @JvmField
    val lambda1: ComposableLambda =
        composableLambdaInstance(2035237672, false, PayPreviewLambda(21))

    @JvmField
    val lambda2: ComposableLambda =
        composableLambdaInstance(40693331, false, PayPreviewLambda(22))

    @JvmField
    val lambda3: ComposableLambda =
        composableLambdaInstance(1549914513, false, PayPreviewLambda(23))
}

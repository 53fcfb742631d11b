/*
 * Provides one composable lambda wrapping PayPreviewLambda(24), created once under a fixed key and
 * shared through a static field.
 */
package com.fenbenix.chevron.feature.pay.fueling.details

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.pay.commonviews.PayPreviewLambda

internal object ComposableSingletonsFuelingDetailsScreenKt {

    @JvmField
    val lambda1: ComposableLambda =
        composableLambdaInstance(1810137874, false, PayPreviewLambda(24))
}

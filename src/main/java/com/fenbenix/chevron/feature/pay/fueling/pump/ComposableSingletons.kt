/*
 * Holds composable lambdas for the fueling pump screen, each created once under a fixed integer
 * key and exposed as a static field through @JvmField. Each lambda wraps a PreviewLambdaDispatcher
 * given its own distinct number.
 */
package com.fenbenix.chevron.feature.pay.fueling.pump

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.pay.fueling.process.PreviewLambdaDispatcher

@OptIn(ComposeCompilerApi::class)
object `ComposableSingletons$FuelingPumpScreenKt` {
    @JvmField
    val fuelingPumpScreen_1667856672: ComposableLambda =
        composableLambdaInstance(1667856672, false, PreviewLambdaDispatcher(4))

    @JvmField
    val fuelingPumpScreen_1573473281: ComposableLambda =
        composableLambdaInstance(-1573473281, false, PreviewLambdaDispatcher(5))
}

/*
 * Holds one composable lambda for the pump selector view, created once under a fixed integer key
 * and backed by PreviewLambdaDispatcher with argument 6.
 */
package com.fenbenix.chevron.feature.pay.fueling.pump

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.pay.fueling.process.PreviewLambdaDispatcher

@OptIn(ComposeCompilerApi::class)
object `ComposableSingletons$FuelingPumpSelectorViewKt` {
    @JvmField
    val pumpSelectorView_2076278913: ComposableLambda =
        composableLambdaInstance(2076278913, false, PreviewLambdaDispatcher(6))
}

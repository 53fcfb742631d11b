/*
 * Exposes one composable lambda instance under a fixed integer key, with tracking turned off,
 * whose body is a PreviewLambdaDispatcher built with 20.
 */
package com.fenbenix.chevron.feature.privacy.settings

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.pay.fueling.process.PreviewLambdaDispatcher

@JvmField
val `privacySettingsScreenLambda-1778687701`: ComposableLambda =
    composableLambdaInstance(
        -1778687701,
        false,
        PreviewLambdaDispatcher(20)
    )

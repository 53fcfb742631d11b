/*
 * Keeps one composable lambda instance in a static JVM field, built once from
 * ComposablePreviewLambda(26), so every reader shares the same object.
 */
package com.fenbenix.chevron.feature.surveys

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import com.fenbenix.chevron.feature.rewards.ComposablePreviewLambda

internal object ComposableSingletons {
    object SurveysScreenKt {
        @JvmField
        val surveysScreenLambda: ComposableLambda = composableLambdaInstance(
            1791630085,
            false,
            ComposablePreviewLambda(26),
        )
    }
}

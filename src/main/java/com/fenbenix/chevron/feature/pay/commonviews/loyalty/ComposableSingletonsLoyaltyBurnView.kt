/*
 * Holds three composable lambdas as top-level fields, each created once under its own fixed group
 * key and not tracked; their bodies are BrandedPreviewDispatcher instances with the distinct case
 * numbers 25, 26 and 27.
 */
package com.fenbenix.chevron.feature.pay.commonviews.loyalty

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.utils.compose.BrandedPreviewDispatcher

// Composable lambdas of this view, each under its own group key.

@JvmField
val burnLambdaOne: ComposableLambda = composableLambdaInstance(-285851960, false, BrandedPreviewDispatcher(25))

@JvmField
val burnLambdaTwo: ComposableLambda = composableLambdaInstance(-713011347, false, BrandedPreviewDispatcher(26))

@JvmField
val burnLambdaThree: ComposableLambda = composableLambdaInstance(-1371891278, false, BrandedPreviewDispatcher(27))

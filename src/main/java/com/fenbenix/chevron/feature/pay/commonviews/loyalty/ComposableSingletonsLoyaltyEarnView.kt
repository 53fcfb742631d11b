package com.fenbenix.chevron.feature.pay.commonviews.loyalty

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.utils.compose.BrandedPreviewDispatcher

// Composable lambdas of this view, each under its own group key.

@JvmField
val earnLambdaOne: ComposableLambda = composableLambdaInstance(267196946, false, BrandedPreviewDispatcher(28))

/**
 * The key must differ from earnLambdaOne's so Compose keeps both groups apart.
 */
@JvmField
val earnLambdaTwo: ComposableLambda = composableLambdaInstance(-1871904591, false, BrandedPreviewDispatcher(29))

package com.fenbenix.chevron.feature.pay.commonviews.loyalty

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import xQXU2HDmit3f0VBad5.LoyaltyEarnPreviewLambda

/**
 * Its key differs from multiplierEarnLambda's, which keeps the two groups apart.
 */
@JvmField
val simpleEarnLambda: ComposableLambda = composableLambdaInstance(2056593031, false, LoyaltyEarnPreviewLambda(1))

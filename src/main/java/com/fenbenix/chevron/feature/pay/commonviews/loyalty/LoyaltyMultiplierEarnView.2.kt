package com.fenbenix.chevron.feature.pay.commonviews.loyalty

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import xQXU2HDmit3f0VBad5.LoyaltyEarnPreviewLambda

/**
 * The key stays fixed so Compose matches this group across recompositions.
 */
@JvmField
val multiplierEarnLambda: ComposableLambda = composableLambdaInstance(-283972247, false, LoyaltyEarnPreviewLambda(0))

/*
 * Holds one untracked composable lambda, created once under a fixed group key, whose body is
 * LoyaltyEarnPreviewContent with case 0.
 */
package com.fenbenix.chevron.feature.pay.commonviews.loyalty

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import previews.LoyaltyEarnPreviewContent

@JvmField
val multiplierEarnLambda: ComposableLambda = composableLambdaInstance(-283972247, false, LoyaltyEarnPreviewContent(0))

/*
 * Holds one untracked composable lambda, created once under a fixed group key, whose body is
 * LoyaltyEarnPreviewContent with case 1.
 */
package com.fenbenix.chevron.feature.pay.commonviews.loyalty

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import previews.LoyaltyEarnPreviewContent

@JvmField
val simpleEarnLambda: ComposableLambda = composableLambdaInstance(2056593031, false, LoyaltyEarnPreviewContent(1))

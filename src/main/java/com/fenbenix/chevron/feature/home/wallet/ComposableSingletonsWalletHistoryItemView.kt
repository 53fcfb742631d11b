/*
 * Holds one shared untracked composable lambda with a fixed key, whose body is
 * ComposableLambdaDispatcher index 0.
 */
package com.fenbenix.chevron.feature.home.wallet

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

public val walletHistoryItemView: ComposableLambda = composableLambdaInstance(
  key = -1899345730,
  tracked = false,
  block = ComposableLambdaDispatcher(0),
)

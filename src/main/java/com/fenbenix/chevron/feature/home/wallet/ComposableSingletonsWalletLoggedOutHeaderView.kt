/*
 * Holds one shared untracked composable lambda with a fixed key, whose body is
 * ComposableLambdaDispatcher index 1.
 */
package com.fenbenix.chevron.feature.home.wallet

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

public val walletLoggedOutHeaderView: ComposableLambda = composableLambdaInstance(
  key = -777531841,
  tracked = false,
  block = ComposableLambdaDispatcher(1),
)

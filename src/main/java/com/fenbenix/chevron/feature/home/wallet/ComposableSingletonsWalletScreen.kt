/*
 * Holds three shared untracked composable lambdas, each created once at top level with its own
 * fixed key; their bodies are ComposableLambdaDispatcher indexes 2, 3 and 4, in declaration order.
 */
package com.fenbenix.chevron.feature.home.wallet

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

public val walletScreenContent: ComposableLambda = composableLambdaInstance(
  key = -1694885864,
  tracked = false,
  block = ComposableLambdaDispatcher(2),
)

public val walletScreenSlot: ComposableLambda = composableLambdaInstance(
  key = 25154050,
  tracked = false,
  block = ComposableLambdaDispatcher(3),
)

public val walletScreenAction: ComposableLambda = composableLambdaInstance(
  key = 2032443413,
  tracked = false,
  block = ComposableLambdaDispatcher(4),
)

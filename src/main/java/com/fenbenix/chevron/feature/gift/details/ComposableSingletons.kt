package com.fenbenix.chevron.feature.gift.details

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.common.location.CardFormLambda

public object `ComposableSingletons$GiftCardDetailsScreenKt` {
  // The composable bodies live in the shared lambda class and are picked by its index.
  public val `lambda-1`: ComposableLambda = composableLambdaInstance(
      1130308870, false, CardFormLambda(6))

  /**
   * Each instance pairs a fixed composition key with one CardFormLambda index; changing either
   * changes which body runs.
   */
  public val `lambda-2`: ComposableLambda = composableLambdaInstance(
      596654519, false, CardFormLambda(7))
}

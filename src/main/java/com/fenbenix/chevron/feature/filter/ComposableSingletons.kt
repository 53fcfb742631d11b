/*
 * Top-level composable lambda, created once at class load and wrapping CardFormLambda(2), so every
 * use shares the same instance.
 */
package com.fenbenix.chevron.feature.filter

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.common.location.CardFormLambda

val filterSelectPeriodScreenLambda: ComposableLambda =
    composableLambdaInstance(-730859900, false, CardFormLambda(2))

/*
 * Defines one shared top-level ComposableLambda, built once with a fixed key and tracking off,
 * whose block is BrandedPreviewLambda(25).
 */
package com.fenbenix.chevron.feature.common.code

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import app.compose.recompose.BrandedPreviewLambda

val codeScreenLambda: ComposableLambda = composableLambdaInstance(
    key = 177215644,
    tracked = false,
    block = BrandedPreviewLambda(25),
)

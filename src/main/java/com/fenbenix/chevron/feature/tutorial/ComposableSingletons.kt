/*
 * Holds two top-level composable lambdas, each created once with its own fixed key and wrapping
 * ComposablePreviewLambda kinds 27 and 28.
 */
package com.fenbenix.chevron.feature.tutorial

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import com.fenbenix.chevron.feature.rewards.ComposablePreviewLambda

val `lambda-1`: ComposableLambda = composableLambdaInstance(-2084755314, false, ComposablePreviewLambda(27))

val `lambda-2`: ComposableLambda = composableLambdaInstance(2004478670, false, ComposablePreviewLambda(28))

/*
 * Holds one shared composable lambda for the restricted offers enrollment screen, created once
 * when the file loads and wrapping RestrictedOffersEnrollmentScreenContent of kind 0.
 */
@file:JvmName("ComposableSingletons\$RestrictedOffersEnrollmentScreenKt")

package com.fenbenix.chevron.feature.offers.restricted

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

@JvmField
val restrictedOffersEnrollmentScreenLambda: ComposableLambda =
  composableLambdaInstance(1769490618, false, RestrictedOffersEnrollmentScreenContent(0))

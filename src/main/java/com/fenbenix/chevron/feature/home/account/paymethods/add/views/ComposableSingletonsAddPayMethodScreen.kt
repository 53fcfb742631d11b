/*
 * Holds two untracked composable lambdas, each built once when the file loads, that call
 * BrandedPreview with bright false.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal val ScreenPrimaryLambda : ComposableLambda = composableLambdaInstance(
    key = 364298731,
    tracked = false,
    block = @Composable {
        BrandedPreview(bright = false, isLoading = false)
    },
)
/**
 * Same as the instance above except isLoading is true, covering the loading case.
 */
internal val ScreenSecondaryLambda : ComposableLambda = composableLambdaInstance(
    key = -667957297,
    tracked = false,
    block = @Composable {
        BrandedPreview(bright = false, isLoading = true)
    },
)

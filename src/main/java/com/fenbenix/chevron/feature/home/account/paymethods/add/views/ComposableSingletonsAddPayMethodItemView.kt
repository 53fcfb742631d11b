/*
 * Holds two untracked composable lambdas, each built once when the file loads, that call
 * BrandedPreview with connected set to false and true.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal val ItemPrimaryLambda : ComposableLambda = composableLambdaInstance(
    key = -2097472444,
    tracked = false,
    block = @Composable {
        BrandedPreview(connected = false)
    },
)
/**
 * Differs from the instance above only in the connected flag and its key.
 */
internal val ItemSecondaryLambda : ComposableLambda = composableLambdaInstance(
    key = 998759587,
    tracked = false,
    block = @Composable {
        BrandedPreview(connected = true)
    },
)
